/*
 * Shows one cached network log entry, found by the id passed in the "param_log_id" intent extra.
 * It closes right away when no entry matches, including when the extra is absent and -1 is used. A
 * long press on the request or response text shares a summary built from the displayed views. The
 * response summary also includes the request URL.
 */
package ru.dalsania.privafen.ui.main.developer

import android.os.Bundle

import app.netlog.NetworkLogCache
import androidx.core.content.ContextCompat

import ru.dalsania.privafen.R
import ui.binding.DeveloperNetworkLogItemBinding as ActivityDeveloperNetworkLogItemBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.activity.BaseActivity

class DeveloperNetworkLogItem : BaseActivity<ActivityDeveloperNetworkLogItemBinding>(ActivityDeveloperNetworkLogItemBinding::inflate) {

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val item = NetworkLogCache.findById(
            intent.getLongExtra("param_log_id", -1)
        )

        if (item == null) {
            finish()
            return
        }
        binding.tvMethod.text = "${item.reqMethod} ${item.reqTime}"
        binding.tvCode.run {
            text = item.respCode.toString()
            setTextColor(
                ContextCompat.getColor(
                    context,
                    if (item.respCode == 200) R.color.develop_progress_green else R.color.red
                )
            )
        }
        binding.tvRequest.text = item.request
        binding.tvResponse.text = item.response
        binding.tvRequest.setOnLongClickListener {
            // Values are read back from the views filled above, so the shared text matches what is
            // on screen.
            val method = binding.tvMethod.text
            val code = binding.tvCode.text
            val request = binding.tvRequest.text
            val text = "$method ($code)\n" +
                    "$request)"
            ScreenRouter.shareText(
                this, text
            )
            // Returning true consumes the long press so no further handling follows.
            true
        }

        binding.tvResponse.setOnLongClickListener {
            val method = binding.tvMethod.text
            val code = binding.tvCode.text
            // The URL is not shown in any view, so it is taken straight from the log entry.
            val requestUrl = item.reqUrl
            val response = binding.tvResponse.text
            val text = "$method ($code)\n" +
                    requestUrl + "\n" +
                    "$response)"
            ScreenRouter.shareText(this, text)
            true
        }
    }

    companion object
}

/*
 * Hosts web authentication in a portrait-locked activity whose screen is drawn by
 * WebAuthScreenContent. onCreate runs WebAuthInjector and then starts an SMS launcher, but only
 * when ServiceAvailability returns 0. onStart does the same with SmsRetrieverRegistrar. onDestroy
 * flags the receiver as unregistered and removes smsReceiver from ReceiverRegistry. All three SMS
 * steps run inside runCatching, so any exception they throw is swallowed. The screen's content is
 * set only after the intent extra keyed by TAG is found.
 */
package sid.sdk.ui.screens.view.webview

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import broadcast.ReceiverRegistry
import org.koin.generated.DefaultKy.AuthAnalytics
import org.koin.generated.DefaultKy.ControllerFactory
import org.koin.generated.DefaultKy.RegisterSmsLauncher
import org.koin.generated.DefaultKy.ResolveSecondaryDependencyLambda
import org.koin.generated.DefaultKy.SmsRetrieverRegistrar
import org.koin.generated.DefaultKy.WebAuthInjector
import org.koin.generated.DefaultKy.WebAuthScreenContent
import org.koin.generated.DefaultKy.isReceiverUnregistered
import org.koin.generated.DefaultKy.smsReceiver
import services.ServiceAvailability

/**
 * Активность веб-авторизации.
 *
 * Ожидает строковый параметр запуска в Intent; без него сразу закрывается.
 */
internal class SIDWebAuthActivity : AppCompatActivity() {

    /**
     * Set from the intent extra in onCreate, and stays empty if the activity finishes because that
     * extra is missing.
     */
    var launchTag: String = ""

    /**
     * Built once, on first access, by ControllerFactory, with initialization guarded by a lock.
     */
    private val controller: AuthAnalytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ControllerFactory)

    private val receiverLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolveSecondaryDependencyLambda)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WebAuthInjector(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Обработчик запускается только при доступных сервисах; ошибки игнорируются
        runCatching {
            val onHave: () -> Unit = RegisterSmsLauncher(this)
            // Only a result of 0 invokes the launcher; the block's true or false result is
            // discarded.
            if (ServiceAvailability.getInstance().isServiceAvailable(this) == 0) {
                onHave.invoke()
                true
            } else {
                false
            }
        }
        val tag = this.intent.getStringExtra(TAG)
        if (tag == null) {
            // finish() only schedules closing, so the return is still needed to skip setContent.
            finish()
            Log.e(TAG, "Используйте SIDWebAuthActivity.newInstance() для открытия Activity.")
            return
        }
        launchTag = tag
        setContent { WebAuthScreenContent(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            // The flag is set before unregistering, so it stays true even if unregisterReceiver
            // throws.
            isReceiverUnregistered = true
            ReceiverRegistry.getInstance(this).unregisterReceiver(smsReceiver)
        }
    }

    override fun onStart() {
        super.onStart()
        runCatching {
            val onHave: () -> Unit = SmsRetrieverRegistrar(this)
            if (ServiceAvailability.getInstance().isServiceAvailable(this) == 0) {
                onHave.invoke()
                true
            } else {
                false
            }
        }
    }

    internal companion object {
        private const val TAG = "SIDWebAuthActivity"
    }
}

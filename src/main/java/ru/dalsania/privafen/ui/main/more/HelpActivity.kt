/*
 * Shows a help screen with a title, a description and a list of support channels fetched through
 * HelpViewModel. HelpActivity gets its content from HelpComposables, which ends up composing
 * HelpScreen. HelpScreen starts with a default SupportInfo and starts the fetch once per view
 * model instance. The fetch callback replaces that state, which recomposes the texts and rows.
 * BaseComposeLoadingErrorWrapper is driven by the view model's viewState. Each row is drawn by
 * CreateItem, and a tap is routed through ScreenRouter according to the channel's type.
 */
package ru.dalsania.privafen.ui.main.more

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.eltebex.EltebexScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.compose.base.ComposeActivity
import ru.privafen.common.api.ui.compose.base.BaseComposeLoadingErrorWrapper
import ru.privafen.common.api.ui.compose.components.FmGlideImage
import ru.privafen.common.api.ui.compose.components.FmIcon
import ru.privafen.mobile.network.models.support.SupportChannel
import ru.privafen.mobile.network.models.support.SupportInfo
import ru.privafen.common.api.ui.compose.theme.FmComposeColors
import androidx.compose.ui.text.font.FontWeight

class HelpActivity : ComposeActivity() {

    /**
     * Screen content comes from HelpComposables, which applies PrivafenTheme there.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setContent(content = HelpComposables.supportContentLambda)
    }
}

@Composable
fun HelpScreen(viewModel: HelpViewModel = viewModel()) {
    // The cast throws if this screen is hosted by any activity that is not a ComposeActivity,
    // and the routers below need that activity.
    val activity = LocalContext.current as ComposeActivity
    // This uses plain remember, so if the activity is recreated the state falls back to the
    // default and the effect below fetches again.
    var info by remember { mutableStateOf(SupportInfo()) }
    // Keyed on the view model, so it runs on first composition and again only if a different view
    // model instance arrives. The callback writes the state from the view model's coroutine.
    LaunchedEffect(viewModel) { viewModel.getSupportInfo { info = it } }

    Scaffold(
        topBar = { HelpComposables.surfaceLambda() }
    ) { innerPadding ->
        BaseComposeLoadingErrorWrapper(viewState = viewModel.viewState) {
            Column(modifier = Modifier
                .padding(innerPadding)) {
                Text(
                    text = info.title,
                    modifier = Modifier.padding(16.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = info.description,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 40.dp),
                    fontSize = 14.sp,
                    lineHeight = 17.sp
                )
                LazyColumn {
                    // The index is unused, and no item keys are given, so rows are identified by
                    // position.
                    itemsIndexed(info.supportChannels) { _, channel ->
                        CreateItem(channels = channel) {
                            // Dispatch is by exact type string. A "eltebex" channel without
                            // eltebexData does nothing on tap, and any unknown type is opened as a
                            // plain link.
                            if (channel.type == "eltebex") {
                                channel.eltebexData?.let { eltebex ->
                                    ScreenRouter.openEltebex(
                                        activity, EltebexScreenParam(
                                            channelId = eltebex.channelId,
                                            companyId = eltebex.companyId
                                        )
                                    )
                                }
                            } else if (channel.type == "email") {
                                // The channel link is passed along with the current user's id. The
                                // id is read from userProfileStorage at tap time, not when the
                                // screen loads.
                                ScreenRouter.sendFeedbackEmail(activity, channel.link, viewModel.userProfileStorage.getUserInfo().id)
                            } else {
                                ScreenRouter.openUri(activity, channel.link)
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun CreateItem(channels: SupportChannel, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area around the content also responds to taps.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FmGlideImage(url = channels.iconUrl, modifier = Modifier.size(30.dp))
        Text(
            text = channels.title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            fontSize = 16.sp
        )
        FmIcon(
            painter = painterResource(id = R.drawable.ic_arrow_simple_right_24),
            modifier = Modifier.size(24.dp),
            tint = FmComposeColors.colorAccent
        )
    }
}

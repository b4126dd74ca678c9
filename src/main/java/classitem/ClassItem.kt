package classitem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.classitem.initClassInfo
import app.ui.classitem.initShields
import app.ui.classitem.initStudioInfo
import app.ui.classitem.initTrainer
import ru.dalsania.privafen.ui.main.sber_popup.SberPopupManager
import ru.privafen.common.api.ui.compose.components.FmHorizontalDivider
import ru.privafen.common.api.ui.compose.theme.FmComposeColors
import ru.privafen.mobile.network.api.models.classes.ClassModel

/**
 * A class card built from the FmClassItem rows, each with its own action: the shields and class
 * info open the class, the trainer row and the studio row call their handlers. The divider, when
 * shown, sits above the card. Sber popup studios get no studio row, as in FmClassItem.
 */
@Composable
fun ClassItem(
    clazz: ClassModel,
    showDivider: Boolean,
    onItemClick: () -> Unit,
    onStudioClick: () -> Unit,
    onTrainerClick: () -> Unit,
) {
    if (showDivider) FmHorizontalDivider()
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(FmComposeColors.backgroundBaseCard)
    ) {
        Column(modifier = Modifier.clickable { onItemClick() }) {
            initShields(clazz, true)
            initClassInfo(clazz, false)
        }
        Column(modifier = Modifier.clickable { onTrainerClick() }) {
            initTrainer(clazz, false, null, false)
        }
        if (!SberPopupManager.isSberPopupStudio(clazz)) {
            Column(modifier = Modifier.clickable { onStudioClick() }) {
                initStudioInfo(clazz, true)
            }
        }
    }
}

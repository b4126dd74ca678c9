/*
 * Binds the route-app rows. A non-null ResolveInfo shows its label and icon and reports its
 * activity's package and class names to onClick. A null item becomes the copy-address row, which
 * is wired to onClickCopy.
 */
package ru.dalsania.privafen.ui.main.choose_route_app

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import android.content.pm.ResolveInfo
import app.ui.helpers.ImageHelper
import ru.dalsania.privafen.R
import ui.binding.ItemRouteAppBinding
import ru.privafen.ui.utils.FmIcons

class SelectRouteAppAdapter(
    private val onClick: (String, String) -> Unit,
    private val onClickCopy: () -> Unit
) : AdapterListUpdater<ResolveInfo?, ItemRouteAppBinding>(ItemRouteAppBinding::inflate) {

    override fun bind(holder: BaseBindingViewHolder<ItemRouteAppBinding>, item: ResolveInfo?, position: Int) {
        with(holder.binding) {
            // Despite its name, this holds a Context, used both for string lookup and for reaching
            // the PackageManager.
            val resources = this.root.context
            if (item == null) {
                // A null item stands for the "copy address" entry
                nameText.text = resources.getString(R.string.select_route_app_copy_item_name)
                ImageHelper.setIcon(image, FmIcons.COPY)
                contentLayout.setOnClickListener {
                    onClickCopy.invoke()
                }
            } else {
                val manager = resources.applicationContext.packageManager
                nameText.text = item.loadLabel(manager)
                ImageHelper.setImage(image, item.loadIcon(manager))
                contentLayout.setOnClickListener {
                    // Passes both the activity's package and class name. The dialog tracks
                    // analytics by the package alone.
                    onClick.invoke(item.activityInfo.packageName, item.activityInfo.name)
                }
            }
        }
    }
}

/*
 * Full-screen photo viewer for one studio: it reads a parcelable parameter from the intent and
 * pages through the studio's non-empty gallery URLs, starting at the requested photo. It also lets
 * the user toggle the favorite flag, share the studio, and open the studio or directions screens.
 * On back or close, it returns the URL of the photo currently shown as the activity result. The
 * parameter is read lazily, so it is first needed inside onViewCreated.
 */
package ru.dalsania.privafen.ui.main.studio_item.photo_view

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import clicks.onClick
import androidx.core.content.ContextCompat
import app.home.UltraManager
import ru.privafen.ui.hide
import ru.privafen.ui.show
import app.ui.common.createShareStudioIntent
import app.ui.common.SystemBarsHelper.setSystemBarColors
import app.ui.helpers.ImageHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ui.binding.StudioPhotoViewBinding as ActivityStudioPhotoViewBinding
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.studio_item.StudioItemViewModel
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.ui.utils.FmOutdatedIcons

class StudioPhotoViewActivity :
    BaseActivity<ActivityStudioPhotoViewBinding>(ActivityStudioPhotoViewBinding::inflate) {

    override val viewModel: StudioItemViewModel by viewModels()

    /**
     * Resolved on first access; if EXTRA_SCREEN_PARAM is missing from the intent, that access
     * throws IllegalStateException.
     */
    private val screenParam by lazy {
        intent.getParcelableExtra<StudioPhotoScreenParam>(
            EXTRA_SCREEN_PARAM
        )
            ?: throw IllegalStateException("unknown param")
    }

    /**
     * Built once with the activity's fragment manager and lifecycle, so the page fragments are
     * tied to this activity.
     */
    private val pagerAdapter by lazy {
        PhotoPagerAdapter(
            supportFragmentManager,
            lifecycle
        ) {

        }
    }
    /**
     * Both heart drawables are loaded once and reused on every toggle.
     */
    private val heartSelectedIcon by lazy {
        ImageHelper.getOutdatedIconDrawable(
            FmOutdatedIcons.HEART_SELECTED
        )
    }
    private val heartUnselectedIcon by lazy {
        ImageHelper.getOutdatedIconDrawable(
            FmOutdatedIcons.HEART_UNSELECTED_WHITE
        )
    }

    /**
     * Runs only from the success callbacks below, so the heart icon and the FilterEvents
     * notification reflect a confirmed state rather than the tap itself.
     */
    fun applyFavorite(studioId: Int, isFavorite: Boolean) {
        with(requireBinding()) {
            ImageHelper.setImage(fabHeart, if (isFavorite) heartSelectedIcon else heartUnselectedIcon)

            FilterEvents.selectStudio(studioId, isFavorite)
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val blackEver = ContextCompat.getColor(this, R.color.blackEver)
        setSystemBarColors(window, blackEver, blackEver)

        // Hand the currently shown photo back to the caller
        onBackPressedDispatcher.addCallback(this) {
            // getOrNull returns null when the pager has no items, for example when every gallery
            // URL was empty, so the caller may receive a null URL.
            val intent = Intent()
            intent.putExtra(
                PARAM_PHOTO_SAVED_URL,
                pagerAdapter.items.getOrNull(requireBinding().viewPager.currentItem)
            )
            // The result code is RESULT_PHOTO_NUMBER (105), not RESULT_OK, so the caller must
            // check for this code.
            setResult(RESULT_PHOTO_NUMBER, intent)
            finish()
        }

        with(requireBinding()) {
            ImageHelper.setImage(
                fabHeart,
                if (screenParam.studio.isFavorite) heartSelectedIcon else heartUnselectedIcon
            )
            fabHeart.onClick {
                // The flag and the icon change only once the request succeeds.
                if (screenParam.studio.isFavorite) {
                    // The request chosen depends on the in-memory flag, which the success
                    // callbacks flip; after a successful add, the next tap sends a remove. Each
                    // tap starts a new collection in lifecycleScope.
                    viewModel.removeFromFavorites(screenParam.studio).onEach {
                        handleResponse(it, false, onSuccess = {
                            screenParam.studio.isFavorite = false
                            applyFavorite(screenParam.studio.id, false)
                        })
                    }.launchIn(lifecycleScope)
                } else {
                    viewModel.addToFavorites(screenParam.studio).onEach {
                        handleResponse(it, false, onSuccess = {
                            screenParam.studio.isFavorite = true
                            applyFavorite(screenParam.studio.id, true)
                        })
                    }.launchIn(lifecycleScope)
                }
            }
            fabShare.onClick {
                startActivity(
                    createShareStudioIntent(
                        this@StudioPhotoViewActivity,
                        screenParam.studio.title,
                        screenParam.studio.mainGeoPointTitle,
                        screenParam.studio.privafenLink,
                    )
                )
            }
            // Close goes through the back dispatcher so the same result-returning callback runs.
            fabClose.onClick {
                onBackPressedDispatcher.onBackPressed()
            }

            // Blank URLs are dropped, and both the start index and the counter are computed
            // against this filtered list.
            val photos = screenParam.studio.mainGallery(UltraManager.isUltraFeatureEnabled())
                .filter { it.isNotEmpty() }

            if (photos.isNotEmpty()) {
                // If the requested URL is not in the list, indexOf returns -1 and the viewer
                // starts at the first photo.
                var selectedPhotoNumber = photos.indexOf(screenParam.photoUrl)
                if (selectedPhotoNumber < 0) selectedPhotoNumber = 0

                // The counter appears only for two or more photos; with five photos and the third
                // one requested, it shows "3 / 5".
                if (photos.size > 1) {
                    cardViewGalleryCount.show()
                    tvGalleryCount.text = "${selectedPhotoNumber + 1} / ${photos.size}"
                }
                viewPager.adapter = pagerAdapter
                pagerAdapter.items = photos
                // The jump happens after items are set, so the target position exists in the
                // adapter; false skips the scroll animation.
                viewPager.setCurrentItem(selectedPhotoNumber, false)

                // Registered after the initial jump, so the text set above covers the starting
                // page and this callback handles later swipes.
                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        requireBinding().tvGalleryCount.text = "${position + 1} / ${photos.size}"
                    }
                })
            }

            // Without directions, the small schedule button and the directions button give way to
            // one full schedule button; both schedule buttons open the same studio screen.
            if (screenParam.studio.howToGet.isNullOrEmpty()) {
                btnScheduleSmall.hide()
                btnHowToGet.hide()
                btnScheduleFull.show()

                btnScheduleFull.onClick {
                    ScreenRouter.openStudio(this@StudioPhotoViewActivity, screenParam.studio)
                }
            } else {
                btnScheduleSmall.onClick {
                    ScreenRouter.openStudio(this@StudioPhotoViewActivity, screenParam.studio)
                }
                btnHowToGet.show().onClick {
                    openStudioDetails()
                }
            }
        }
    }

    private fun openStudioDetails() {
        ScreenRouter.openHowToGet(this, screenParam.studio)
    }

    companion object {
        /**
         * These keys and the result code are private, so the caller must use the same literal
         * values to read the result.
         */
        private const val EXTRA_SCREEN_PARAM = "screen_param"
        private const val PARAM_PHOTO_SAVED_URL = "param_photo_saved_url"
        private const val RESULT_PHOTO_NUMBER = 105
    }
}

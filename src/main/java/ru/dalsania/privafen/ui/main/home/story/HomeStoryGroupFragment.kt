/*
 * Shows one group of stories as a paged viewer: each item is an image or a video, with one
 * progress segment per item on top and optional title, text, action and share buttons. onViewReady
 * builds the segments and preloads images, then flows from HomeStoryScreenActivity tell the
 * fragment when to show or resume its current item. showStory renders an item. Once the image
 * loads or the video's first frame renders, a worker thread waits on resumeLock until the fragment
 * is resumed. It then starts a ValueAnimator that fills the current segment and calls nextStory
 * when it ends. Touches pause and resume the player and both animators, and short taps step
 * between items; leaving either end of the group is emitted on the activity's visibility events.
 */
package ru.dalsania.privafen.ui.main.home.story

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.Serializable
import ru.dalsania.privafen.R
import ui.binding.HomeStoryGroupBinding as FragmentHomeStroryGroupBinding
import ru.dalsania.privafen.ui.main.home.HomeFragment
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.captureViewBitmap
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.home.stories.HomeStoryItemData
import ru.privafen.mobile.network.api.models.home.stories.StoryShareType
import ru.privafen.mobile.network.api.models.home.stories.StoryTextSize
import ru.privafen.ui.utils.FmOutdatedIcons
import app.profile.HomePrefsStorage
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.isVisible
import ru.privafen.ui.loadImage
import ru.privafen.ui.show
import app.ui.common.createShareChooser
import app.ui.helpers.ImageColorUtils
import app.ui.helpers.ImageHelper
import clicks.onClick

/**
 * The screen parameter must be supplied through newInstance; the binding is inflated by
 * BaseFragment.
 */
class HomeStoryGroupFragment : BaseFragment<FragmentHomeStroryGroupBinding>(FragmentHomeStroryGroupBinding::inflate) {

	private var player: ExoPlayer? = null
	/**
	 * Index of the item now shown, used for both screenParam.data.itemList and progressBars; reset
	 * to 0 in onViewReady.
	 */
	private var currentIndex = 0
	private var progressAnimator: ValueAnimator? = null
	/**
	 * Sent to analytics; set by onPause and by a touch held past 250 ms, cleared when moving
	 * between items.
	 */
	private var isPaused = false
	/**
	 * Sent to analytics; set when a touch ends or is cancelled, cleared when an item's progress
	 * runs out by itself.
	 */
	private var isTouching = false
	/**
	 * True only while a touch that started on the content view can still count as a tap.
	 */
	private var isTapArmed = false
	private var playerListener: Player.Listener? = null
	private val progressBars = mutableListOf<View>()

	private var touchDownTime = 0L

	/**
	 * Start of the current item's progress, used to compute view time for analytics; reset in
	 * startProgressAnimation.
	 */
	private var segmentStartTime = System.currentTimeMillis()

	private val screenParam by lazy { extractParam() }
	private var rotationAnimator: ObjectAnimator? = null

	/**
	 * Monitor the progress worker thread waits on until onResume notifies it.
	 */
	private val resumeLock = java.lang.Object()

	private val soundOnIcon: Drawable by lazy { createSoundOnIcon() }

	private val soundOffIcon : Drawable by lazy { createSoundOffIcon() }


	companion object {
		fun newInstance(homaStoryGroup: HomeStoryGroupScreenParam) =
			HomeStoryGroupFragment().apply {
				arguments = Bundle().apply {
					putSerializable("param_home_story_group", homaStoryGroup)
				}
			}

		/**
		 * Kept in the companion, so the mute choice is shared by every instance and carries over
		 * between groups.
		 */
		private var isMuted = false


		fun setMuted(mute: Boolean) {
			isMuted = mute
		}
	}

	/**
	 * A volume of 1 means sound is on, so the toggle mutes; any other volume unmutes.
	 */
	private fun toggleSound() {
		val isMuted = player?.volume == 1f
		applyMute(isMuted)
	}

	/**
	 * Throws if the arguments were not set through newInstance; runs on the first access of
	 * screenParam.
	 */
	private fun extractParam(): HomeStoryGroupScreenParam {
		val arg: Serializable? =
			arguments?.getSerializable("param_home_story_group")

		return arg as? HomeStoryGroupScreenParam
			?: throw IllegalStateException("incorrect state. Parameter homeStoryGroup not found")

	}

	// A short tap on the left half goes back, on the right half forward; holding pauses playback.
	private val touchListener = View.OnTouchListener { view, event ->
		when (event.action) {
			// Only the content view arms a tap, but pressing the buttons also pauses playback.
			MotionEvent.ACTION_DOWN -> {
				touchDownTime = System.currentTimeMillis()
				if (view == binding.content) {
					isTapArmed = true
				}
				pausePlayback()
			}

			// Example: a finger still moving 300 ms after touching down is treated as a hold, so
			// lifting it will not switch items.
			MotionEvent.ACTION_MOVE -> {
				if (System.currentTimeMillis() - touchDownTime > 250L) {
					isTapArmed = false
					isPaused = true
				}
			}

			// A cancelled gesture resumes after a delay on a background thread instead of at once,
			// and logs the current item's view.
			MotionEvent.ACTION_CANCEL -> {
				isTouching = true
				Thread {
					scheduleResume()
				}.start()
				logStoryView(screenParam.data.itemList[currentIndex])
				isPaused = false
			}

			MotionEvent.ACTION_UP -> {
				isTouching = true
				// Taps count only under 500 ms; because a move after 250 ms disarms the tap, the
				// shorter limit usually decides.
				val isClick = (System.currentTimeMillis() - touchDownTime) < 500

				if (view == binding.content && isTapArmed && isClick) {
					// Example: on a 1080 px wide content view, a tap at x = 400 goes back and one
					// at x = 700 goes forward.
					if (event.x <= binding.content.width / 2) {
						previousStory()
					} else {
						nextStory()
					}
				}

				resumePlayback()
			}
		}
		// Returns true only for the content view so it keeps receiving the gesture; the buttons
		// get false and still handle their own clicks.
		view == binding.content
	}

	/**
	 * Sleeps 1.5 s on the calling worker thread, then resumes on the UI thread only if the
	 * fragment is still added and resumed.
	 */
	private fun scheduleResume() {
		Thread.sleep(1500)
		if (!this.isAdded || !this.isResumed) {
		} else {
			requireActivity().runOnUiThread {
				resumePlayback()
			}
		}
	}

	/**
	 * Every data source built for the player carries a fixed Referer header on its requests.
	 */
	private fun createHttpDataSource(factory: DefaultHttpDataSource.Factory): DataSource {
		val source = factory.createDataSource()
		source.setRequestProperty("Referer", "https://company.example")
		return source;
	}

	/**
	 * Image items get the default 5 s progress once the image has loaded; nothing starts if the
	 * fragment is no longer added.
	 */
	private fun onImageLoaded(it: Drawable) {
		if (!isAdded) return
		binding.ivDumbbell.hide()
		startProgressThread()
	}

	/**
	 * Pauses so the story does not advance while the linked screen is open.
	 */
	private fun onActionClick(data: HomeStoryItemData) {
		logStoryExit(data)
		pausePlayback()
		data.button_link?.let { ScreenRouter.openUri(requireContext(), it) }
	}

	private fun shareStory(data: HomeStoryItemData) {
		// Progress and buttons are hidden so the screenshot shows only the story content; they are
		// shown again once the chooser has been started.
		binding.bottomButtonContainer.hide()
		binding.progressContainer.hide()
		val screenshotBitmap: Bitmap = binding.content.captureViewBitmap()
		val imageUri: Uri? =
			ImageHelper.saveBitmapForSharing(screenshotBitmap, requireContext(), requireActivity().cacheDir)

		val shareIntent = Intent().apply {
			action = Intent.ACTION_SEND
			putExtra(Intent.EXTRA_STREAM, imageUri)
			type = "*/*"
			flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
		}
		startActivity(
			createShareChooser(requireActivity(), shareIntent, "STORY",
				screenParam.title,
				currentIndex.toString(),
				data.title,
				data.id.toString()
			)
		)
		binding.progressContainer.show();
		binding.bottomButtonContainer.show()
	}

	/**
	 * Writes to the bar at currentIndex, so this listener has to be removed before the index
	 * moves, which cancelAnimations does.
	 */
	private fun updateProgressBar(animation: ValueAnimator) {
		(progressBars[currentIndex] as ProgressBar).progress = animation.animatedValue as Int
	}

	// Runs on a worker thread: waits until onResume notifies the lock, then starts the animation.
	private fun postWhenResumed(animDuration: Long) {
		// If the fragment is already resumed the animation is posted at once; otherwise the thread
		// blocks until onResume calls notify on the same lock.
		synchronized(resumeLock) {
			if (!isResumed){
				resumeLock.wait()
			}
			activity?.runOnUiThread {
				startProgressAnimation(animDuration) }
		}
	}

	/**
	 * Scales only the alpha channel. Example: an opaque color with factor 0.7 gets alpha round(255
	 * × 0.7) = 179.
	 */
	private fun withAlpha(color: Int, factor: Float): Int {
		val alpha = Math.round(Color.alpha(color) * factor)
		val r = Color.red(color)
		val g = Color.green(color)
		val b = Color.blue(color)
		return Color.argb(alpha, r, g, b)
	}

	override fun onCollectInScope(lifecycleScope: CoroutineScope) {
		with(lifecycleScope) {
			launch {
				// The emitted value is compared with this group's groupId; on a match the current
				// item is shown again from its start.
				HomeStoryScreenActivity.getSelectedStoryId().collect { storyIndex ->
					if (storyIndex == screenParam.data.groupId) {
						showCurrentStory()
					}
				}
			}

			launch {
				HomeStoryScreenActivity.getCurrentStoryId().collect { storyIndex ->
					if (storyIndex == screenParam.data.groupId) {
						resumePlayback()
					}
				}
			}

			launch {
				HomeStoryScreenActivity.getInsetBottomFlow().collect { navBottom ->
					applyNavBottomPadding(navBottom)
				}
			}
		}
	}

	private fun applyNavBottomPadding(navBottom: Int) {
		// The inset flow can emit while the view is gone, so the binding is checked first.
		if(!hasBinding()) return
		binding.llGradient.setPadding(
			binding.llGradient.paddingLeft,
			binding.llGradient.paddingTop,
			binding.llGradient.paddingRight,
			navBottom
		)
	}

	private fun nextStory() {
		// Logged before currentIndex changes, so the view is recorded for the item being left.
		logStoryView(screenParam.data.itemList[currentIndex])
		// Cancelling first keeps the old animator's end listener from calling nextStory a second
		// time.
		cancelAnimations()
		(progressBars[currentIndex] as ProgressBar).progress = 100
		(progressBars[currentIndex] as ProgressBar).invalidate()

		// Example: with 3 items at index 2 no item follows, so the bar stays full and true is
		// emitted on the visibility events.
		if (currentIndex < screenParam.data.itemList.size - 1) {
			currentIndex++
			showStory(screenParam.data.itemList[currentIndex])
		} else {
			progressAnimator?.removeAllListeners()
			HomeStoryScreenActivity.getVisibilityEvents().tryEmit(true)
		}
		isPaused = false
	}

	private fun createSoundOffIcon(): Drawable {
		return ImageHelper.getOutdatedIconDrawable(FmOutdatedIcons.SOUND_OFF);
	}

	private fun createSoundOnIcon(): Drawable {
		return ImageHelper.getOutdatedIconDrawable(FmOutdatedIcons.SOUND_ON);
	}

	private fun previousStory() {
		logStoryView(screenParam.data.itemList[currentIndex])
		cancelAnimations()
		(progressBars[currentIndex] as ProgressBar).progress = 0
		(progressBars[currentIndex] as ProgressBar).invalidate()
		// At index 0 the first group replays its first item, while any other group emits false on
		// the visibility events.
		if (currentIndex != 0) {
			currentIndex--
			showStory(screenParam.data.itemList[currentIndex])
		} else {
			if (screenParam.data.isFirstGroup) {
				showStory(screenParam.data.itemList[currentIndex])
			} else {
				progressAnimator?.removeAllListeners()
				HomeStoryScreenActivity.getVisibilityEvents().tryEmit(false)
			}
		}
		isPaused = false
	}

	private fun pausePlayback() {
		player?.pause()
		progressAnimator?.pause()
		rotationAnimator?.pause()

	}

	private fun logStoryView(currentItem: HomeStoryItemData) {
		// Stores the id of the item at currentIndex, not of the argument; every call here passes
		// that same item.
		HomePrefsStorage.addShownStoryId(screenParam.data.itemList.get(currentIndex).id.toString());
		AnalyticWrapper.sendStoryView(currentIndex, currentItem.title, currentItem.id, System.currentTimeMillis() - segmentStartTime, screenParam.title, isPaused, isTouching)
	}

	private fun preloadImages() {
		// The first image goes straight into the view so it appears at once, and every image is
		// then preloaded through Glide.
		screenParam.data.itemList.firstOrNull()?.image_url?.let { url ->
			binding.imageView.loadImage(url)
		}

		screenParam.data.itemList.forEach { item ->
			item.image_url?.let { url ->
				Glide.with(requireContext()).load(url).preload()
			}
		}
	}

	private fun logStoryExit(currentItem: HomeStoryItemData) {
		// Reports the action button click with the time spent on the current item.
		AnalyticWrapper.sendStoryButtonClick(currentIndex, currentItem.id, System.currentTimeMillis() - segmentStartTime, screenParam.title, isPaused, false, currentItem.title)
	}

	private fun resumePlayback() {
		progressAnimator?.resume()
		rotationAnimator?.resume()
		player?.play()
	}

	/**
	 * Also updates the shared mute flag, so the next video starts with the same setting.
	 */
	private fun applyMute(toMute: Boolean) {
		if (toMute) {
			player?.volume = 0f
			ImageHelper.setImage(binding.ivSound, soundOffIcon);
			isMuted = true
		} else {
			player?.volume = 1f
			ImageHelper.setImage(binding.ivSound, soundOnIcon);
			isMuted = false
		}
	}

	private fun setShareVisible(isVisible: Boolean) {
		if (isVisible) {
			binding.fabShare.show()
			binding.ivShare.show()
		} else {
			binding.fabShare.hide()
			binding.ivShare.hide()
		}
	}



	private fun buildProgressBars() {
		binding.progressContainer.removeAllViews()
		// progressBars is indexed by currentIndex, so it is rebuilt with one bar per item in item
		// order.
		progressBars.clear()

		val container = binding.progressContainer
		repeat(screenParam.data.itemList.size) {
			val segmentView = layoutInflater.inflate(
				R.layout.progress_indicator_item,
				container,
				false
			)
			val progressBar: ProgressBar? =
				segmentView.findViewById<ProgressBar?>(R.id.progress)
			if (progressBar != null) {
				progressBars.add(progressBar)
			}
			container.addView(segmentView)
		}
	}

	/**
	 * Cancelling clears rotationAnimator, so showStory builds a new spinner animation.
	 */
	private fun showCurrentStory() {
		cancelAnimations()
		showStory(screenParam.data.itemList[currentIndex])
	}

	override fun onViewReady(view: View, savedInstanceState: Bundle?) {
		binding.content.setOnTouchListener(touchListener)
		binding.btnAction.setOnTouchListener(touchListener)
		binding.fabShare.setOnTouchListener(touchListener)
		binding.ivSound.onClick {
			toggleSound()
		}

		// Applies the latest inset at once instead of waiting for the flow's next emission.
		applyNavBottomPadding(HomeStoryScreenActivity.getInsetBottomFlow().value)

		// Spins the loading icon endlessly at one turn per second until cancelAnimations clears
		// it.
		rotationAnimator = ObjectAnimator.ofFloat(binding.ivDumbbell, "rotation", 360f).apply {
			duration = 1000
			repeatMode = ObjectAnimator.RESTART
			repeatCount = ObjectAnimator.INFINITE
			start()
		}

		// The group always starts again from its first item when the view is recreated.
		currentIndex = 0
		buildProgressBars()
		preloadImages()
	}

	private fun showStory(currentItem: HomeStoryItemData) {

		if (!isAdded) return

		binding.ivDumbbell.show()
		if (rotationAnimator == null) {
			rotationAnimator = ObjectAnimator.ofFloat(binding.ivDumbbell, "rotation", 0f, 360f).apply {
				duration = 1000
				repeatMode = ObjectAnimator.RESTART
				repeatCount = ObjectAnimator.INFINITE
				start()
			}
		}

		// The previous item's player is detached and released before a new one is built.
		playerListener?.let { player?.removeListener(it) }
		player?.release()
		player = null

		// Every item-specific view is hidden here and shown again below only if the new item needs
		// it.
		listOf(binding.ivSound, binding.imageView, binding.playerView, binding.bottomButtonContainer).hideAll()

		if (currentItem.video_url != null) {
			binding.playerView.show()

			val httpFactory = DefaultHttpDataSource.Factory()
				.setAllowCrossProtocolRedirects(true)
			// Every media request goes through createHttpDataSource, so each one gets the Referer
			// header.
			val dataSourceFactory = DataSource.Factory { createHttpDataSource(httpFactory) }

			binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
			player = ExoPlayer.Builder(requireContext())
				.setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
				.build()
				.apply {
					setMediaItem(MediaItem.fromUri(currentItem.video_url!!))
					prepare()
				}

			// Applies the shared mute flag and the matching sound icon to the new player.
			applyMute(isMuted)

			playerListener = object : Player.Listener {
				// The duration is read after the first frame has rendered and becomes the length
				// of the progress animation.
				override fun onRenderedFirstFrame() {
					player?.let { exoPlayer ->
						val duration = exoPlayer.duration

						binding.ivDumbbell.hide()
						binding.ivSound.show()
						binding.bottomButtonContainer.show()
						exoPlayer.play()
						startProgressThread(duration)
					}
				}
			}
			player?.addListener(playerListener!!)

			binding.playerView.player = player

		} else if (currentItem.image_url != null) {
			binding.imageView.show()
			// The callback hides the spinner and starts the progress once the image arrives.
			binding.imageView.loadImage(currentItem.image_url, true, { onImageLoaded(it) })
		}

		if (currentItem.show_logo) {
			binding.ivLogo.show()
			ImageColorUtils.applyColorFilter(binding.ivLogo, currentItem.logo_color, ThemeAttrs.getTextColor(requireContext()))
			currentItem.logo_url?.let { url ->
				binding.ivLogo.loadImage(url, false)
			}
		} else {
			binding.ivLogo.hide()
		}

		currentItem.shortTitle?.let { shortTitle ->
			binding.tvShortTitle.text = shortTitle
			binding.tvShortTitle.setTextColor(
				ImageColorUtils.parseColorOrDefault(currentItem.title_color, ThemeAttrs.getTextColor(requireContext()))
			)

			binding.tvShortTitle.show<TextView>()
		} ?: binding.tvShortTitle.hide()

		binding.tvTitle.text = currentItem.title

		binding.tvTitle.setTextColor(
			ImageColorUtils.parseColorOrDefault(currentItem.title_color, ThemeAttrs.getTextColor(requireContext()))
		)

		// The glow uses the title color at 70% of its alpha with a 35 px blur radius.
		if(currentItem.show_title_glow) {
			binding.tvTitle.setShadowLayer(35f, 0f, 0f, withAlpha(ImageColorUtils.parseColorOrDefault(currentItem.title_color, ThemeAttrs.getTextColor(requireContext())),0.7f))
		} else {
			binding.tvTitle.setShadowLayer(0f, 0f, 0f, 0)
		}

		binding.tvSubtitle.text = currentItem.text
		binding.tvSubtitle.setTextColor(
			ImageColorUtils.parseColorOrDefault(currentItem.text_color, ThemeAttrs.getTextColor(requireContext()))
		)

		// The standard size uses 22sp bold; every other size falls back to 16sp semibold.
		when (currentItem.text_size) {
			StoryTextSize.standard -> {
				binding.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
				val typeface = ResourcesCompat.getFont(requireContext(), R.font.rftone_bold)
				binding.tvSubtitle.setTypeface(typeface)
			}

			else -> {
				binding.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
				val typeface = ResourcesCompat.getFont(requireContext(), R.font.rftone_semibold)
				binding.tvSubtitle.setTypeface(typeface)
			}
		}

		val buttonText = currentItem.button_text
		// Blank or whitespace-only text hides the button; the bottom container is shown here only
		// by the button or a share style.
		if (buttonText.trim().isNotEmpty()) {
			binding.btnAction.text = buttonText
			binding.btnAction.setTextColor(ImageColorUtils.parseColorOrDefault(currentItem.button_text_color, ThemeAttrs.getTextColor(requireContext())))
			binding.btnAction.setBackgroundTintList(
				ColorStateList.valueOf(ImageColorUtils.parseColorOrDefault(currentItem.button_bg_color, ThemeAttrs.getAccentColor(requireContext())))
			)
			binding.btnAction.onClick {
				onActionClick(currentItem)
			}
			binding.btnAction.show()
			binding.bottomButtonContainer.show()
		} else {
			binding.btnAction.hide()
		}

		// Both share styles use a white icon and differ only in the button's opacity, 0.2 or 1.
		when (currentItem.share_type) {
			StoryShareType.gray_button -> {
				setShareVisible(true)
				binding.bottomButtonContainer.show()
				binding.fabShare.setAlpha(0.2f)
				binding .ivShare.setColorFilter(ResourcesCompat.getColor(resources, R.color.whiteEver, null))
			}
			StoryShareType.white_button -> {
				setShareVisible(true)
				binding.bottomButtonContainer.show()
				binding.fabShare.setAlpha(1f)
				binding .ivShare.setColorFilter(ResourcesCompat.getColor(resources, R.color.whiteEver, null))
			}
			else -> {
				setShareVisible(false)
			}
		}

		// Rebound for every item, so sharing always reports the item now shown.
		binding.fabShare.onClick {
			shareStory(currentItem)
		}

		if(currentItem.show_background_gradient) {
			// Fades from transparent at the top to the item's color at the bottom, behind the
			// text.
			val gradient = GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				intArrayOf(Color.TRANSPARENT, ImageColorUtils.parseColorOrDefault(currentItem.background_gradient_color, ThemeAttrs.getBackgroundColor(requireContext())))
			).apply {
				cornerRadius = 0f
			}

			binding.llGradient.background = gradient
		} else {
			binding.llGradient.setBackgroundResource(0)
		}

		// Without the bottom buttons the text keeps a 16dp gap to the bottom edge.
		val params = binding.tvSubtitle.layoutParams as? ConstraintLayout.LayoutParams
		if (params != null) {
			// 16dp converted to pixels for the current screen density.
			val bottomMargin = if (!binding.bottomButtonContainer.isVisible) 16.dpToPx(requireContext()) else 0
			params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomMargin)
		}
	}

	private fun startProgressAnimation(duration: Long) {
		// Set before the isAdded check, so analytics time counts from here even when no animation
		// starts.
		segmentStartTime = System.currentTimeMillis()
		if (!isAdded) return


		cancelAnimations()
		// Progress runs from 0 to 100 over the duration; halfway through a 5000 ms run the bar
		// shows 50.
		progressAnimator = ValueAnimator.ofInt(0, 100).apply {
			addListener(object : AnimatorListenerAdapter() {
				// Reaching the end advances to the next item and counts the view as not touched.
				override fun onAnimationEnd(animation: Animator) {
					isTouching = false
					nextStory()
				}
			})
			this.duration = duration
			addUpdateListener { animation ->
				updateProgressBar(animation)
			}
			start()
		}
	}


	/**
	 * The wait for onResume runs off the UI thread so it can block without freezing the screen.
	 */
	private fun startProgressThread(
		animDuration: Long = 5000
	) {
		Thread {
			postWhenResumed(animDuration)
		}.start()
	}

	private fun cancelAnimations() {
		// Listeners are removed before cancel and end, since both would otherwise trigger
		// onAnimationEnd and call nextStory.
		progressAnimator?.removeAllListeners()
		progressAnimator?.removeAllUpdateListeners()
		progressAnimator?.cancel()
		progressAnimator?.end()
		progressAnimator = null
		rotationAnimator?.cancel()
		rotationAnimator?.end()
		rotationAnimator = null
	}

	override fun onDestroyView() {
		cancelAnimations()
		// Emits true on storiesChangedFlow before the player is released.
		HomeStoryScreenActivity.storiesChangedFlow.tryEmit(true)
		playerListener?.let { player?.removeListener(it) }
		player?.release()
		player = null
		super.onDestroyView()
	}

	override fun onPause() {
		super.onPause()
		// Recorded for the next analytics view report.
		isPaused = true
		pausePlayback()
	}

	override fun onResume() {
		super.onResume()
		synchronized(resumeLock) {
			// Wakes a progress thread waiting in postWhenResumed, if any, before playback resumes.
			resumeLock.notify()
		}
		resumePlayback();
	}
}

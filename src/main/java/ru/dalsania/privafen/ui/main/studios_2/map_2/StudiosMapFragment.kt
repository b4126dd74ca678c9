/*
 * Shows studios as clusters on a map under a MotionLayout bottom sheet that hosts the studios list
 * fragment, plus a horizontal card list for a tapped cluster. Filter, session and network events
 * all go to getStudiosByChangedFilter. It takes groups from the per-date cache or from a
 * view-model flow, and showStudioGroups then redraws the clusters, the count text and the camera.
 * A cluster tap goes through showSelectedStudioItem to applyStudioResponse, which fills the card
 * adapter. The transition listener keeps visibility, analytics and the list fragment's shared
 * listExpanded and searchAvailable values in step with the sheet's state. viewModel.studiosGroups,
 * collapsedStateHeight and the three jobs are shared across these paths, and each job is cancelled
 * before it is relaunched.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.SnackbarHelper
import app.ui.common.PluralResources
import app.ui.common.getScreenWidth
import app.ui.common.getStatusBarHeight
import app.ui.common.openAppSettings
import clicks.onClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.binding.FragmentStudiosMapBinding
import app.profile.UserSession
import ru.privafen.ui.dpToPx
import ru.privafen.ui.getDimensionInt
import ru.privafen.ui.getDimensionPixelSize
import ru.privafen.ui.hide
import ru.privafen.ui.pxToDp
import ru.privafen.ui.setMargins
import app.theme.setOnSnapListener
import app.theme.setVisibleIf
import ru.privafen.ui.show
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.classes.ClassesStore
import ru.dalsania.privafen.ui.main.studios_2.StudiosFragment_2
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.utils.view.ViewDiscountOffer
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.buildSpannedText
import ru.dalsania.privafen.util.loadPreviewImage
import ru.privafen.analytics.SourceName
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.StudiosGroup
import ru.privafen.mobile.network.api.models.studios.StudiosGroupsResponses
import ru.privafen.mobile.network.api.models.studios.StudiosResponse
import ru.privafen.ui.utils.FmIcons
import app.ui.helpers.ImageHelper
import ru.privafen.common.api.ui.base.BaseView
import map.MapController

/**
 * Studios map screen with motion layout, map, list, and filters.
 */
class StudiosMapFragment :
  BaseFragment<FragmentStudiosMapBinding>(FragmentStudiosMapBinding::inflate),
  BaseView {
  /**
   * Created in onViewReady and null before that, so the favorite-sync collector reaches it only
   * through safe calls.
   */
  private var studioAdapter: StudioInfoMapAdapter? = null
  /**
   * Passed to the collapse and expand analytics. It is set true by the root click and by the "see
   * list" span, and set false by touches on searchViewClickable.
   */
  private var isUserExpandingSheet = false
  /**
   * Lets the fast-swipe completion in onTransitionChange fire only once per transition;
   * onTransitionCompleted clears it as its last step.
   */
  private var isSheetTransitioning = false
  /**
   * Updates the count text after a camera change; a newer camera change or a map gesture cancels
   * it.
   */
  private var mapInitJob: Job? = null
  private var filterJob: Job? = null
  private var selectedStudioJob: Job? = null
  /**
   * Makes showCollapsedMax act only once until the sheet comes back to bottomSheetCollapsed, where
   * it is reset.
   */
  private var hasAutoShownFilters = false
  override val viewModel: StudiosMapViewModel by viewModels()
  private val defaultZoomPlacesLevel = 9.0f
  private val zoomedPlacesLevel = 12.0f
  /**
   * At construction no child fragment is attached, so this takes the plain collapsed dimension in
   * dp. onViewReady and updateCollapsedLayout later store pixels here, and emptyPlaceholderHeight
   * stores its own values.
   */
  internal var collapsedStateHeight: Int = computeCollapsedStateHeight()
  /**
   * True removes the card scroll listener and false is set after new cards arrive, so the scroll
   * analytics fire at most once per loaded card list.
   */
  private val isLoading = MutableLiveData<Boolean>()
  private var studiosList: ArrayList<StudiosGroup> = arrayListOf()
  private val studioPhotoScrollListener: RecyclerView.OnScrollListener =
    object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
      ) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only a fling that settles counts as a scroll. Setting isLoading right after unhooks this
        // listener through the observer.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
          AnalyticWrapper.mapStudiosCardsScrolled()
          isLoading.value = true
        }
      }
    }
  /**
   * Registered as a field initializer because the Activity Result API requires registration before
   * the fragment is created. zoomTo hands this launcher to the map container.
   */
  private val permissionGrant =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
      val shouldShowRequestPermissionRationale =
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
      // Granted permission zooms to the default level, and no rationale after a denial opens the
      // app settings. Any other denial does nothing.
      when {
        granted -> zoomTo(getDefaultZoom())
        // The user denied the permission for good, so only the app settings can grant it
        !shouldShowRequestPermissionRationale -> openAppSettings(requireActivity())
        else -> Unit
      }
    }
  private val myTransitionListener =
    object : MotionLayout.TransitionListener {
      // Example: at progress 0.5 with velocity 0.4 the sheet is sent to its end state once.
      // Progress 0.05 or velocity 0.2 leaves it to the user's drag.
      override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        // A fast swipe finishes the transition on its own
        if (!isSheetTransitioning && progress > 0.1f && progress < 0.99f &&
          (motionLayout?.velocity ?: 0f) > 0.3
        ) {
          isSheetTransitioning = true
          motionLayout?.transitionToEnd()
        }

        // Transitions into or out of the expanded state leave the map logo padding unchanged, so
        // the logo does not follow the sheet up to the top.
        if (endId != R.id.bottomSheetExpanded && startId != R.id.bottomSheetExpanded) {
          setMapLogoPadding()
        }
      }

      override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        // Once the transition ends, onTransitionCompleted hides the card again if the sheet landed
        // expanded.
        binding.cardChangeToMap.show()
        if (motionLayout?.endState == R.id.bottomSheetExpanded) {
          binding.tvCountStudios.hide()
        }
        if (motionLayout?.startState == R.id.bottomSheetExpanded) {
          binding.dragHandle.show()
        }
      }

      override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // Releases the layout suppression that applyCollapsedStateLayoutIfNeeded and
        // showCollapsedMax set before their animations.
        suppressContainerLayout(false)

        updateCountTextStyle()

        // The count shows in bottomSheetCollapsedMax, and in bottomSheetCollapsed only while
        // collapsedStateHeight equals the default height in pixels. A height pushed by
        // emptyPlaceholderHeight keeps it hidden.
        binding.tvCountStudios.setVisibleIf(
          currentId == R.id.bottomSheetCollapsedMax ||
                  (currentId == R.id.bottomSheetCollapsed &&
                          collapsedStateHeight == computeCollapsedStateHeight().dpToPx(requireContext()))
        )

        ImageHelper.setIcon(
          binding.icBookmark,
          if (currentId == R.id.bottomSheetExpanded) {
            FmIcons.BOOKMARK_INACTIVE
          } else {
            FmIcons.BOOKMARK_2
          }
        )

        binding.dragHandle.setVisibleIf(currentId != R.id.bottomSheetExpanded)

        // Only the collapsed and expanded end states are reported. Reaching collapsed also re-arms
        // the one-time move in showCollapsedMax.
        if (currentId == R.id.bottomSheetCollapsed) {
          hasAutoShownFilters = false
          AnalyticWrapper.mapSheetCollapsed(isUserExpandingSheet)
        } else if (currentId == R.id.bottomSheetExpanded) {
          AnalyticWrapper.mapSheetExpanded(isUserExpandingSheet)
        }

        binding.cardChangeToMap.setVisibleIf(currentId != R.id.bottomSheetExpanded)

        // These shared values are read by the list fragment. searchAvailable is also collected in
        // onCollectInScope, which passes each value to applyCollapsedStateLayoutIfNeeded.
        StudiosFragment_2.listExpanded().value = currentId == R.id.bottomSheetExpanded
        updateSearchClickableHeight()
        StudiosFragment_2.searchAvailable().tryEmit(true)
        // Cleared last, so the next transition can again be auto-completed by a fast swipe.
        isSheetTransitioning = false
      }

      override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
    }
  /**
   * In dp. updateCollapsedLayout adds it to the collapsed height before converting, so a 100dp
   * sheet gives a 114dp bottom margin.
   */
  private val countContainerBottomOffset = 14

  override fun onNetworkRestored() {
    getStudiosByChangedFilter()
  }

  override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
    // A true value unhooks the card scroll listener; applyStudioResponse adds it back.
    isLoading.observe(viewLifecycleOwner) { loading ->
      if (loading) {
        binding.mapStudiosRecycler.removeOnScrollListener(studioPhotoScrollListener)
      }
    }
    ClassesStore.getChanges()
      .onEach { toggleClassesBookmark() }
      .launchIn(lifecycleScope)
    UserSession.userInfoFlow
      .onEach { setPromoBubble() }
      .launchIn(lifecycleScope)
    // Matching is by id, and each card with that id takes the new favorite flag and is redrawn at
    // its own position.
    FilterEvents.studioSelected
      .onEach { studio ->
        studioAdapter?.items?.forEachIndexed { index, item ->
          if (item.id == studio.id) {
            item.isFavorite = studio.isFavorite
            studioAdapter?.notifyItemChanged(index)
          }
        }
      }
      .launchIn(lifecycleScope)
    // A change of user recomputes the bottom margin and re-centres the camera at the default zoom.
    // A separate collector in onCollectInScope reloads the studios.
    UserSession.userIdFlow
      .onEach {
        updateBottomPadding()
        binding.mapContainer.animateCamera(getDefaultZoom())
      }
      .launchIn(lifecycleScope)
    ViewDiscountOffer.getHideEvents
      .onEach { updateBottomPadding() }
      .launchIn(lifecycleScope)
  }

  override fun onCollectInScope(lifecycleScope: CoroutineScope) {
    with(lifecycleScope) {
      launch {
        // Studio-filter and class-filter updates both go to the same reload, which cancels any
        // running filterJob first.
        StudiosFilter.studiosFilterUpdate.collectLatest { getStudiosByChangedFilter() }
      }
      launch {
        ClassesFilter.classesFilterUpdate.collectLatest { getStudiosByChangedFilter() }
      }
      launch {
        // Heights here are used both as the stored collapsed height and as the map logo padding.
        StudiosFilter.emptyPlaceholderHeight.collect { height ->
          collapsedStateHeight = height
          setMapLogoPadding(height)
        }
      }
      launch {
        UserSession.userIdFlow.collect { getStudiosByChangedFilter() }
      }
      launch {
        UserSession.genderChangedEvents.collect(GenderFilterCollector(this@StudiosMapFragment))
      }
      launch {
        StudiosFragment_2.searchAvailable().collect { applyCollapsedStateLayoutIfNeeded(it) }
      }
    }
  }

  override fun shouldObserveNetwork() = true

  /**
   * The order matters: the adapter and touch handlers come first, then the constraint sets are
   * edited before setupMap, and the list fragment is attached last.
   */
  override fun onViewReady(
    view: View,
    savedInstanceState: Bundle?
  ) {
    setPromoBubble()

    // The first callback toggles a favorite. The second opens the studio and asks for the
    // class-type filter only when StudiosFilter has class-type ids.
    studioAdapter =
      StudioInfoMapAdapter(
        emptyList(),
        { studio -> checkStudioFavorite(studio) },
        { studio ->
          ScreenRouter.openStudioItem(
            activity = requireActivity(),
            studioModel = studio,
            sourceName = getSourceName(),
            needApplyStudiosClassesTypesFilter = StudiosFilter.getClassTypes().idsList.isNotEmpty()
          )

          AnalyticWrapper.studioOpened(
            studioName = studio.title,
            studioId = studio.id,
            isOnMap = true
          )
        }
      )
    binding.mapStudiosRecycler.adapter = studioAdapter
    // Snapping centres one card after each fling.
    LinearSnapHelper().attachToRecyclerView(binding.mapStudiosRecycler)
    binding.mapStudiosRecycler.setOnSnapListener { }
    binding.locationButton.onClick { zoomTo(getZoomedZoom()) }

    // Touches on the transparent parts of the sheet are handed to the motion layout
    binding.fragmentPlaceholder.setOnTouchListener { _, event ->
      binding.motionRoot.onTouchEvent(event)
      // Returning false lets fragmentPlaceholder also handle the same event itself.
      false
    }
    binding.searchViewClickable.setOnTouchListener { _, event ->
      isUserExpandingSheet = false
      binding.motionRoot.onTouchEvent(event)
      // The event is consumed here, so this overlay only drives the motion layout and never passes
      // the touch on.
      true
    }
    binding.motionRoot.setTransitionListener(myTransitionListener)

    // With no state list animator, the button shows no press-state property animation.
    binding.icBookmark.stateListAnimator = null

    binding.icBookmark.onClick {
      ScreenRouter.showClassBookmark(childFragmentManager, "studios")
    }

    binding.rootView.apply {
      updateBottomPadding()
      // A tap on the root refreshes the collapsed constraints before animating to the collapsed
      // state over 500 ms.
      setOnClickListener {
        updateCollapsedLayout()
        binding.motionRoot.transitionToState(R.id.bottomSheetCollapsed, 500)
        isUserExpandingSheet = true
      }
    }

    // Status bar height plus 10dp. Example: a 48px status bar at density 2 gives 68px, and the
    // expanded placeholder then sits 68 + 76 = 144px from the top.
    val topOffset = getStatusBarHeight(requireContext()) + 10.dpToPx(requireContext())
    binding.topLayout.setPadding(16.dpToPx(requireContext()), topOffset, 16.dpToPx(requireContext()), 0)

    // The count's visibility follows the sheet's state (see the transition listener), so no state's
    // set shows it again over the raised list.
    binding.motionRoot.constraintSetIds.forEach {
      binding.motionRoot.getConstraintSet(it).setVisibilityMode(R.id.tvCountStudios, ConstraintSet.VISIBILITY_MODE_IGNORE)
    }
    val expandedSet = binding.motionRoot.getConstraintSet(R.id.bottomSheetExpanded)
    expandedSet.setMargin(
      R.id.fragmentPlaceholder,
      ConstraintSet.TOP,
      topOffset + 38.dpToPx(requireContext())
    )
    // updateState makes the motion layout use the edited set; editing the set alone does not
    // change the running layout.
    binding.motionRoot.updateState(R.id.bottomSheetExpanded, expandedSet)

    setupMap()
    // The list goes into the sheet once; it wires the search clicks when its view is ready.
    if (childFragmentManager.findFragmentById(R.id.fragmentPlaceholder) == null) {
      childFragmentManager.beginTransaction().replace(R.id.fragmentPlaceholder, StudiosFragment_2()).commit()
    }
    // From here on collapsedStateHeight is kept in pixels.
    collapsedStateHeight = computeCollapsedStateHeight().dpToPx(requireContext())
  }

  /**
   * sendStudioFavorite runs in the view model's scope, which outlives the fragment's view. The
   * view model then gets the inverted favorite flag for the local state.
   */
  private fun checkStudioFavorite(item: Studio) {
    viewModel.viewModelScope.launch { sendStudioFavorite(item) }
    viewModel.updateFavorite(item, !item.isFavorite)
  }

  fun setClassesFragmentIsActive(active: Boolean) {
    // Without a binding the flag is dropped. isClassesFragmentActive later reads it to pick the
    // loader, the collapsed height and the count margin.
    if (!hasBinding()) return
    binding.motionRoot.classesFragmentActive = active
  }

  fun setupMap() {
    // onMapInit runs once the map is ready. The location request only places the user's marker and
    // does not move the camera.
    binding.mapContainer.initMap(
      fragmentManager = childFragmentManager,
      onInitMap = { map ->
        onMapInit(map)
      }
    )

    binding.mapContainer.requestLocation(requireActivity()) { location ->
      setMyLocationIcon(location)
    }
  }

  /**
   * Adds listeners for search.
   */
  fun initClickListeners() {
    // The search screen opens only while searchAvailable is true. An empty studio query is passed
    // as null.
    binding.fragmentPlaceholder.findViewById<View>(R.id.searchViewClick).setOnClickListener {
      if (StudiosFragment_2.searchAvailable().value) {
        (requireActivity() as? PrivafenActivity)?.let { activity ->
          activity.openSearchScreen(
            searchQuery = StudiosFilter.searchQuery.takeIf { it.isNotEmpty() },
            source = "studios_list",
          )
        }
      }
    }

    binding.motionRoot.searchClearClick = {
      if (StudiosFragment_2.searchAvailable().value) {
        getStudiosFragment()?.clearSearch()
      }
    }
  }

  /**
   * Shows the number of bookmarked classes on the bookmark button.
   */
  private fun toggleClassesBookmark() {
    // Nothing happens when the fragment is not added. An empty store hides the badge.
    val classesList = ClassesStore.getItems()

    if (isAdded) {
      if (classesList.isEmpty()) {
        binding.tvBookmarkCount.hide()
        return
      }
      binding.tvBookmarkCount.text = classesList.size.toString()
      binding.tvBookmarkCount.show()
    }
  }

  fun updateCountTextStyle() {
    val studios = getStudiosFragment()
    // 194 applies only with fast filters in studios mode; with no resumed list fragment it is 122.
    val topMargin =
      if (studios != null && studios.hasFastFilters() && !isClassesFragmentActive()) 194 else 122
    binding.tvCountStudios.setMargins(top = topMargin)
  }

  override fun showLoading() {
    binding.mapProgressBar.root.show()
    binding.mapStudiosRecycler.hide()
  }

  override fun hideLoading() {
    binding.mapProgressBar.root.hide()
    binding.mapStudiosRecycler.hide()
  }

  /**
   * Shows studio groups on the map and moves the camera
   * unless some of the studios are already visible.
   */
  fun showStudioGroups(data: List<StudiosGroup>) {
    updateStudioClusters(data)

    if (data.isNotEmpty() && getStudiosCount() == 0) return

    binding.mapContainer.animateCamera(getDefaultZoom())
  }

  /**
   * Builds the top count text and adds the "see list" clickable span.
   */
  fun buildCountText(count: Int): SpannableStringBuilder {
    // A filter always gives "available". With no filter, "available" is chosen when not in classes
    // mode and the studio query is set, or in classes mode with a non-blank classes query; every
    // other case gives "all". In the check, && binds tighter than ||.
    val textResId =
      if (StudiosFilter.getFilterSize() == 0) {
        if (!StudiosFilter.searchQuery.isBlank() || isClassesFragmentActive()) {
          val classesSearchQuery = ClassesFilter.searchQuery
          if (classesSearchQuery != null && !classesSearchQuery.isBlank() || !isClassesFragmentActive()) {
            R.string.studio_on_map_new_count_available
          } else {
            R.string.studio_on_map_new_count_all
          }
        } else {
          R.string.studio_on_map_new_count_all
        }
      } else {
        R.string.studio_on_map_new_count_available
      }
    val countText = getString(textResId, PluralResources.getPluralString(R.plurals.place, count))
    // Three parts are joined: the count text, a middle dot in the border colour, and the clickable
    // "see list" link.
    val builder =
      buildSpannedText(
        arrayOf(
          ConcatSpannableParams(
            text = countText,
            othersSpanStyle = listOf(TextAppearanceSpan(context, R.style.Text_S_Regular_14_black)),
          ),
          ConcatSpannableParams(text = " \u00b7 ", textColor = R.color.border_default),
          ConcatSpannableParams(
            text = " ${getString(R.string.studio_on_map_see_list)}",
            othersSpanStyle = listOf(
              object : ClickableSpan() {
                override fun onClick(widget: View) {
                  // The link raises the sheet fully and marks the expansion as the user's.
                  binding.motionRoot.transitionToState(R.id.bottomSheetExpanded, 500)
                  isUserExpandingSheet = true
                }

                override fun updateDrawState(textPaint: TextPaint) {
                  // linkColor is set before super, which paints the text in linkColor and turns
                  // the underline on, so the underline has to be cleared after super.
                  textPaint.linkColor = ContextCompat.getColor(requireContext(), R.color.font_regular)
                  super.updateDrawState(textPaint)
                  textPaint.isUnderlineText = false
                }
              }
            )
          )
        ),
        requireContext()
      )
    // LinkMovementMethod is what delivers taps to the ClickableSpan, and the transparent highlight
    // hides the tap background.
    binding.tvCountStudios.highlightColor = Color.TRANSPARENT
    binding.tvCountStudios.movementMethod = LinkMovementMethod.getInstance()
    return builder
  }

  /**
   * Moves the map to the user's location, asking for the location permission if needed.
   */
  fun zoomTo(zoomLevel: Float) {
    // The permission launcher is passed along so the container can ask for location. The resulting
    // point only updates the user's marker.
    binding.mapContainer.requestLocationAndRun(
      locationPermissionRequestLauncher = permissionGrant,
      activity = requireActivity(),
      zoom = zoomLevel,
    ) { point ->
      setMyLocationIcon(point)
    }
  }

  fun setMyLocationIcon(latLng: LatLng) {
    // Returns without effect when the view binding is gone.
    if (!hasBinding()) return
    val photoUrl = viewModel.userProfileStorage.getUserInfo().photoUrl
    val map = binding.mapContainer.map
    map.loadPreviewImage(latLng, requireContext(), photoUrl)
  }

  fun updateStudioClusters(coordinates: List<StudiosGroup>) {
    binding.mapContainer.map?.showClusters(coordinates, { hideViews() }, studiosList) {}
    // The count covers all given groups, whether on screen or not. Example: groups of 3 and 5
    // studios give 8.
    binding.tvCountStudios.text = buildCountText(coordinates.sumOf { it.itemsCount })
  }

  /**
   * Loads studios for the current filter; in classes mode cached studios of the chosen date are used when present.
   */
  internal fun getStudiosByChangedFilter() {
    // Only the newest filter load may deliver results.
    filterJob?.cancel()

    val studiosFlow =
      if (isClassesFragmentActive()) {
        // In classes mode the per-date cache wins. An identical list causes no redraw, and a
        // different one is stored and shown with no request.
        val cachedStudios = StudiosMapViewModel.getGroupsForDate(ClassesFilter.currentDate)

        if (cachedStudios != null) {
          if (cachedStudios == viewModel.studiosGroups) return

          viewModel.studiosGroups = cachedStudios
          showStudioGroups(cachedStudios)
          return
        }
        viewModel.getStudiosByScheduleFilterCoordinates(StudiosFilter.getCategoryIdsString())
      } else {
        viewModel.filteredStudiosGroups
      }
    // The loading indicator is shown only outside classes mode. A response without data is shown
    // as an empty list, which still animates the camera.
    filterJob =
      studiosFlow
        .onEach { state ->
          handleState(
            state,
            toggleLoading = !isClassesFragmentActive(),
            onSuccess = { response: StudiosGroupsResponses ->
              showStudioGroups(response.data ?: emptyList())
            }
          )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
  }

  override fun showError(message: String) {
    // view is null once the view is destroyed, and then no snackbar is shown.
    val anchor = view
    if (anchor != null) {
      SnackbarHelper.showSnackbar(anchor, message)
    }
  }

  fun setPromoBubble() {
    if (!hasBinding()) return

    // The bar asks fitsTopPromoBubble whether a bubble of a given width fits beside the top icons.
    binding.subscriptionBar.setMeasureBarIconsAction(this::fitsTopPromoBubble)
    binding.subscriptionBar.setBubbleClickSource { "studios" }
    binding.subscriptionBar.setOnSubscriptionInfoClickListener {
      AnalyticWrapper.subscriptionInfoClicked("studios")
      ScreenRouter.openSubscription(requireActivity())
    }
    binding.subscriptionBar.bind(viewModel.userProfileStorage)
  }

  fun onMapInit(map: MapController) {
    // Clusters are set up before the first load so the results can be drawn. The cached groups
    // below are drawn at once, while that load runs.
    configClusterManager(map)
    map.setMapTapListener { _ -> hideViews() }
    // Any map gesture puts the list in map mode, marks the map as moved, drops the sheet to its
    // smallest state once and cancels a pending count update.
    map.setGestureCallback {
      val studiosFragment = getStudiosFragment()
      if (studiosFragment != null && !studiosFragment.isMapMode()) {
        getStudiosFragment()?.switchMode(false)
      }
      getStudiosFragment()?.setMapMoved(true)
      showCollapsedMax()
      mapInitJob?.cancel()
    }
    // In map mode each camera change restarts the job, so only the latest count update runs.
    map.setCameraChangeListener {
      if (!isAdded) return@setCameraChangeListener
      if (getStudiosFragment()?.isMapMode() == true) {
        mapInitJob?.cancel()
        mapInitJob =
          viewLifecycleOwner.lifecycleScope.launch {
            binding.tvCountStudios.text = buildCountText(getStudiosCount())
          }
      }
    }
    getStudiosByChangedFilter()

    if (viewModel.studiosGroups.isNotEmpty()) {
      showStudioGroups(viewModel.studiosGroups)
    }

    // The first logo padding uses the half-expanded height, turned back into pixels.
    setMapLogoPadding(expandedHalfHeight.dpToPx(requireContext()))
  }

  fun configClusterManager(map: MapController) {
    val metrics = DisplayMetrics()
    requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
    // A cluster tap hands its id string and count to showSelectedStudioItem; the last callback
    // hides the cards.
    binding.mapContainer.setupClusters(
      { studioIds: String, count: Int -> showSelectedStudioItem(studioIds, count) },
      viewLifecycleOwner.lifecycleScope,
      metrics,
      { hideViews() }
    )

    if (viewModel.studiosGroups.isNotEmpty()) {
      updateStudioClusters(viewModel.studiosGroups)
    }
  }

  override fun onDestroyView() {
    // Listener removal and map reset come before super, while the binding is still usable.
    binding.motionRoot.removeTransitionListener(myTransitionListener)
    binding.mapContainer.resetView()
    mapInitJob?.cancel()
    super.onDestroyView()
  }

  /**
   * Returns dp, not pixels; callers convert with dpToPx when they need pixels.
   */
  fun computeCollapsedStateHeight(): Int {
    val studiosFragment = getStudiosFragment()
    return if (studiosFragment != null && studiosFragment.hasFastFilters() && !isClassesFragmentActive()) {
      PrivafenApp.context.getDimensionInt(R.dimen.studios_motion_collapsed_mode_fast_filters_height).pxToDp()
    } else {
      PrivafenApp.context.getDimensionInt(R.dimen.studios_motion_collapsed_height).pxToDp()
    }
  }

  fun getDefaultZoom(): Float = defaultZoomPlacesLevel

  fun getZoomedZoom(): Float = zoomedPlacesLevel

  fun getSourceName(): String = SourceName.STUDIOS_GEO_MAP.value

  /**
   * Returns the added and resumed studios list fragment, if any.
   */
  fun getStudiosFragment(): StudiosFragment_2? {
    if (!isAdded) return null
    return childFragmentManager.fragments
      .filterIsInstance<StudiosFragment_2>()
      .firstOrNull { it.isAdded && it.isResumed }
  }

  /**
   * Counts the studios of the groups that are visible on the map.
   */
  fun getStudiosCount(): Int =
    viewModel.studiosGroups
      .filter { binding.mapContainer.map?.isVisibleOnScreen(LatLng(it.lat, it.lng)) == true }
      .sumOf { it.itemsCount }

  /**
   * Fits when screen width minus bubble width minus 54dp minus the visible bookmark width is at
   * least 0. Example: 1080 − 600 − 162 − 120 = 198, so it fits.
   */
  private fun fitsTopPromoBubble(widthTvTopPromoBubble: Int): Boolean {
    val screenWidth = getScreenWidth()
    var filterButtonWidth = 0

    // Measuring first gives measuredWidth a value before it is read.
    binding.topLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    if (binding.icBookmark.visibility == View.VISIBLE) {
      filterButtonWidth = binding.icBookmark.measuredWidth
    }

    return screenWidth - widthTvTopPromoBubble - 54.dpToPx(requireContext()) - filterButtonWidth >= 0
  }

  /**
   * False whenever there is no binding.
   */
  fun isClassesFragmentActive(): Boolean = hasBinding() && binding.motionRoot.classesFragmentActive

  /**
   * Collapses the bottom sheet unless a filter is applied and nothing was found.
   */
  fun applyCollapsedStateLayoutIfNeeded(withTransition: Boolean = true) {
    // Example: with two filters and no groups the sheet stays as it is, so the empty result stays
    // in view.
    if (viewModel.studiosGroups.isEmpty() && StudiosFilter.getFilterSize() > 0) return

    // Only the full transition is left active from here on.
    binding.motionRoot.getTransition(R.id.transitionHalf).setEnabled(false)
    binding.motionRoot.getTransition(R.id.transitionFull).setEnabled(true)
    updateCollapsedLayout()

    // With false only the constraint sets are refreshed, and the sheet does not move.
    if (!withTransition) return

    // Held until onTransitionCompleted releases it.
    suppressContainerLayout(true)
    binding.motionRoot.transitionToState(R.id.bottomSheetCollapsed, 500)
  }

  /**
   * Moves the bottom sheet to its smallest state once, unless a filter is applied and nothing was found.
   */
  fun showCollapsedMax() {
    // Acts only once per collapse cycle, and never when a filter left no groups.
    if (!hasAutoShownFilters &&
      (viewModel.studiosGroups.isNotEmpty() || StudiosFilter.getFilterSize() <= 0)
    ) {
      hasAutoShownFilters = true
      binding.motionRoot.getTransition(R.id.transitionHalf).setEnabled(false)
      binding.motionRoot.getTransition(R.id.transitionFull).setEnabled(true)
      suppressContainerLayout(true)
      binding.motionRoot.transitionToState(R.id.bottomSheetCollapsedMax, 500)
    }
  }

  fun suppressContainerLayout(suppress: Boolean) {
    // Only in classes mode; the list's fragmentContainer then holds back its layout passes until
    // the flag is cleared.
    if (isClassesFragmentActive()) {
      val fragmentContainerLayout =
        getStudiosFragment()?.view?.findViewById<ViewGroup>(R.id.fragmentContainer)
      fragmentContainerLayout?.suppressLayout(suppress)
    }
  }

  fun setMapLogoPadding(value: Int? = null) {
    // In pixels. Without a value the placeholder's height is used; example: 600 − 168 bottom bar =
    // 432 logo padding.
    val mapLogoPadding = value ?: binding.fragmentPlaceholder.height

    binding.mapContainer.setLogoPadding(mapLogoPadding - requireContext().getDimensionInt(R.dimen.bottom_bar_height))
  }

  fun updateCollapsedLayout() {
    // The height goes into the set in pixels, while the count container margin is added up in dp
    // and then converted.
    val collapsedHeight = computeCollapsedStateHeight().dpToPx(requireContext())
    collapsedStateHeight = collapsedHeight
    val collapsedLayout = binding.motionRoot.getConstraintSet(R.id.bottomSheetCollapsed)

    if (collapsedLayout != null) {
      collapsedLayout.constrainHeight(R.id.fragmentPlaceholder, collapsedHeight)
      val containerBottomMargin = computeCollapsedStateHeight() + countContainerBottomOffset
      collapsedLayout.setMargin(
        R.id.llStudiosToShowContainer,
        ConstraintSet.BOTTOM,
        containerBottomMargin.dpToPx(requireContext())
      )
    }

    setMapLogoPadding(collapsedHeight)
    updateCountTextStyle()
  }

  /**
   * Keeps the "change to map" card above the activity's bottom bar.
   */
  fun updateBottomPadding() {
    // Without a PrivafenActivity the bar height is 0 and only the 12dp gap is left.
    val bottomBarHeight = (activity as? PrivafenActivity)?.getBottomBarHeight() ?: 0
    val bottomOffset = bottomBarHeight + 12.dpToPx(requireContext())

    // Only the expanded state carries this margin, and updateState applies it.
    listOf(R.id.bottomSheetExpanded).forEach { stateId ->
      val state = binding.motionRoot.getConstraintSet(stateId)

      if (state != null) {
        state.setMargin(R.id.cardChangeToMap, ConstraintSet.BOTTOM, bottomOffset)
        binding.motionRoot.updateState(stateId, state)
      }
    }
  }

  fun updateSearchClickableHeight() {
    val currentState = binding.motionRoot.currentState
    // The overlay height follows the current state; any state other than the three listed gets the
    // collapsed-max height.
    binding.searchViewClickable.updateLayoutParams {
      height =
        when (currentState) {
          R.id.bottomSheetCollapsed -> computeCollapsedStateHeight().dpToPx(requireContext())
          R.id.bottomSheetExpanded ->
            requireContext().getDimensionPixelSize(R.dimen.studios_motion_for_expanded_search_click_height)
          R.id.bottomSheetHalfExpanded ->
            requireContext().getDimensionPixelSize(R.dimen.studios_motion_expanded_half_height)
          else -> requireContext().getDimensionPixelSize(R.dimen.studios_motion_collapsed_max_height)
        }.toInt()
    }
  }

  fun applyStudioResponse(studioToShow: StudiosResponse) {
    // Cards start from the first one, and the scroll listener is added back so the next settled
    // fling is reported again.
    studioAdapter?.submitList(studioToShow.studiosList)
    binding.mapStudiosRecycler.scrollToPosition(0)
    binding.mapStudiosRecycler.show()
    binding.mapStudiosRecycler.addOnScrollListener(studioPhotoScrollListener)
    isLoading.value = false
  }

  internal fun hideViews() {
    // The replayed emission also reaches subscribers that start collecting later.
    binding.mapStudiosRecycler.hide()
    collapseEvents.tryEmit(true)
  }

  /**
   * Cards stay hidden until the newest cluster's studios arrive; an earlier request is cancelled.
   */
  internal fun showSelectedStudioItem(studioIds: String, count: Int) {
    binding.mapStudiosRecycler.hide()

    selectedStudioJob?.cancel()

    selectedStudioJob =
      viewModel
        .getStudioToShow(studioIds, count)
        .onEach { state ->
          handleState(
            state,
            onSuccess = { response: StudiosResponse -> applyStudioResponse(response) }
          )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
  }

  companion object {
    val TAG = "studios_map_fragment"

    /**
     * Read once, in dp.
     */
    val expandedHalfHeight: Int by lazy {
      PrivafenApp.context.getDimensionInt(R.dimen.studios_motion_expanded_half_height).pxToDp()
    }

    // Emits when the studio cards are hidden after a tap on the map
    var collapseEvents = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
      /**
       * Only this class can swap the flow; others can only collect from it.
       */
      private set
  }
}

/*
 * A fragment screen that shows the user's personal profile data and routes each row either to an
 * editor or to a reject-edit screen, depending on whether the value is already set. Profile data
 * arrives through the view model's observed state, and a successful, non-null UserInfo is bound
 * into the views. Changing the photo is a chain of steps: a camera permission check, a permission
 * request when needed, then a chooser offering the gallery and, if allowed, the camera. The chosen
 * or captured image goes to a square crop, and the cropped file is uploaded through the view
 * model. Launching the camera and reading its result both rebuild the same fixed cache URI, which
 * ties the two steps together.
 */
package ru.dalsania.privafen.ui.main.profile_new.personal.root

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.findNavController
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import java.io.File
import app.ui.common.DateUtils
import app.ui.common.SnackbarHelper
import app.theme.getColorCompat
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import app.ui.helpers.ImageHelper
import clicks.onClick
import ui.binding.PersonalSettingsBinding as ScreenPersonalSettingsRootBinding
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.profile_new.personal.childs.reject_edit.ScreenPersonalSettingsRejectEdit
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.getGenderLabel
import ru.dalsania.privafen.util.navigateSafely
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.user.UserInfo
import ru.privafen.ui.utils.FmIcons

class ScreenPersonalSettingsRoot : BaseFragment<ScreenPersonalSettingsRootBinding>(ScreenPersonalSettingsRootBinding::inflate) {

    /**
     * These request codes are matched in onActivityResult and onRequestPermissionsResult, so they
     * must stay distinct.
     */
    private val pickImageRequestCode = 1001
    private val cameraPermissionRequestCode = 1002

    override val viewModel: ScreenPersonalSettingsRootViewModel by viewModels()

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract()) { result ->
        handleCropResult(result)
    }

    /**
     * On success, the cropped image's file path goes to the upload call. On failure, a snackbar
     * appears only if the error carries a message, so a failure without a message shows nothing.
     */
    private fun handleCropResult(result: CropImageView.CropResult) {
        if (result.isSuccessful) {
            viewModel.uploadUserPhoto(result.getUriFilePath(requireContext()))
        } else {
            result.error?.message?.let { SnackbarHelper.showSimpleSnackbar(binding.root, it) }
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Back navigation finishes the hosting activity instead of popping a back stack entry.
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        // Every photo change starts with the permission check, which decides whether the camera is
        // offered.
        binding.tvChangePhotoProfile.onClick { checkCameraPermission() }

        /* Edit Name */
        binding.containerName.onClick {
            // When a name exists, the reject-edit screen receives both parts. requireNotNull
            // throws if hasNameSurname is true while either part is null.
            if (viewModel.hasNameSurname) {
                val firstName = requireNotNull(viewModel.name)
                val lastName = requireNotNull(viewModel.surname)
                view.findNavController().navigateSafely(
                    ScreenPersonalSettingsRootDirections.actionToRejectEdit(
                        ScreenPersonalSettingsRejectEdit.Mode.Name(
                            name = firstName,
                            surname = lastName,
                        )
                    )
                )
            } else {
                view.findNavController().navigateSafely(
                    ScreenPersonalSettingsRootDirections.actionToName()
                )
            }
        }

        /* Edit Gender */
        binding.containerGender.onClick {
            val action = ScreenPersonalSettingsRootDirections.actionToGender()
            view.findNavController().navigateSafely(action)
        }

        /* Edit Date of Birth */
        binding.containerBirthdate.onClick {
            // A null or empty birth date opens the editor. Otherwise the dot-formatted date is
            // passed on, and requireNotNull throws if formatting yields null.
            if (viewModel.birthDate.isNullOrEmpty()) {
                view.findNavController().navigateSafely(
                    ScreenPersonalSettingsRootDirections.actionToBirthdate(),
                )
            } else {
                val birthDate = requireNotNull(DateUtils.formatDotDate(viewModel.birthDate))
                view.findNavController().navigateSafely(
                    ScreenPersonalSettingsRootDirections.actionToRejectEdit(
                        ScreenPersonalSettingsRejectEdit.Mode.BirhtDate(
                            value = birthDate,
                        )
                    )
                )
            }
        }

        /* Edit Phone */
        binding.containerPhone.onClick {
            // Only a verified phone leads to reject-edit, using displayName as the number. An
            // unverified phone always opens the phone editor.
            if (viewModel.hasVerifiedPhone) {
                val phoneNumber = requireNotNull(viewModel.displayName)
                view.findNavController().navigateSafely(
                    ScreenPersonalSettingsRootDirections.actionToRejectEdit(
                        ScreenPersonalSettingsRejectEdit.Mode.Phone(
                            value = phoneNumber,
                        )
                    )
                )
            } else {
                view.findNavController().navigateSafely(
                    ScreenPersonalSettingsRootDirections.actionToPhone()
                )
            }
        }

        /* Edit Email */
        binding.containerEmail.onClick {
            // Only null counts as missing, so an empty email string still leads to the reject-edit
            // screen.
            if (viewModel.email != null) {
                view.findNavController().navigateSafely(
                    ScreenPersonalSettingsRootDirections.actionToRejectEdit(
                        ScreenPersonalSettingsRejectEdit.Mode.Email(requireNotNull(viewModel.email))
                    )
                )
            } else {
                view.findNavController().navigateSafely(
                    ScreenPersonalSettingsRootDirections.actionToEmail()
                )
            }
        }

        // Observation starts after the click listeners exist, so rows rendered from state are
        // already clickable.
        observeViewModel()
    }


    /**
     * The default of true covers the path where the permission was already held, so the camera is
     * offered.
     */
    private fun openImagePicker(cameraPermissionGranted: Boolean = true) {
        val galleryIntent = Intent(Intent.ACTION_PICK, null).apply {
            type = "image/*"
        }

        val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_INTENT, galleryIntent)
            putExtra(Intent.EXTRA_TITLE, getString(R.string.frm_settings_choose_photo_selected_type_title))

            // The camera is added as an initial intent only when permission is granted.
            // EXTRA_OUTPUT makes it write to the fixed cache file instead of returning the image
            // in the result data.
            if (cameraPermissionGranted) {
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, getCameraImageUri())
                }
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(cameraIntent))
            }
        }
        startActivityForResult(chooserIntent, pickImageRequestCode)
    }

    /**
     * Errors surface in a snackbar anchored on rootContainer, while crop errors use binding.root.
     */
    override fun showError(message: String) {
        SnackbarHelper.showSimpleSnackbar(binding.rootContainer, message)
    }

    /**
     * The hint is built from plain prefix text followed by clickable suffix text that opens the
     * help screen. Flags of 0 attach the span to just the appended suffix.
     */
    private fun setupHintText() {
        binding.tvBottomHint.apply {
            val spannableString = SpannableStringBuilder(getString(R.string.screen_profile_personal_hint_prefix))
                .append(
                    getString(R.string.screen_profile_personal_hint_suffix),
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            ScreenRouter.openHelp(requireContext())
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // linkColor is set before super because ClickableSpan's default draw
                            // state copies linkColor into the text color and adds the underline.
                            ds.linkColor = requireContext().getColorCompat(R.color.colorAccent)
                            super.updateDrawState(ds)
                        }
                    },
                    0
                )

            // Without LinkMovementMethod, the TextView would not deliver taps to the
            // ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableString, TextView.BufferType.SPANNABLE)
        }
    }

    private fun getCameraImageUri(): Uri {
        // mkdirs does nothing when the folder already exists. The file name never changes, so each
        // capture overwrites the previous one, and calling this twice yields the same URI. The
        // authority comes from a string resource and must match the FileProvider declaration.
        val file = File(requireActivity().cacheDir, "images")
        file.mkdirs()
        return FileProvider.getUriForFile(
            requireContext(),
            getString(R.string.file_provider_name),
            File(file, "photoImage.png")
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A gallery pick returns its URI in data. A camera capture usually returns none, so the
        // code falls back to the cache URI it wrote to. The crop is fixed at a 1:1 rectangle, for
        // example 1 wide by 1 high.
        if (resultCode == Activity.RESULT_OK && requestCode == pickImageRequestCode) {
            (data?.data ?: getCameraImageUri()).let { uri ->
                cropImageLauncher.launch(
                    CropImageContractOptions(
                        uri,
                        CropImageOptions(
                            cropShape = CropImageView.CropShape.RECTANGLE,
                            guidelines = CropImageView.Guidelines.ON,
                            autoZoomEnabled = true,
                            fixAspectRatio = true,
                            aspectRatioX = 1,
                            aspectRatioY = 1,
                        )
                    )
                )
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The picker opens whether the permission was granted or denied, and a denial means
        // gallery only. The permission is re-checked rather than read from grantResults.
        if (requestCode == cameraPermissionRequestCode) {
            openImagePicker(
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            )
        }
    }

    private fun requestCameraPermission() {
        requestPermissions(arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode)
    }

    private fun checkCameraPermission() {
        if (!hasPermissions(Manifest.permission.CAMERA)) {
            requestCameraPermission()
        } else {
            openImagePicker()
        }
    }

    private fun bindUserInfo(userInfo: UserInfo) {
        loadProfilePhoto(userInfo)

        // When getNameSurname returns null, the placeholder label is shown instead.
        binding.tvName.text = userInfo.getNameSurname() ?: getString(R.string.screen_profile_personal_name)

        // Email
        val hasEmail = binding.tvEmail.apply {
            text = userInfo.email ?: ""
            setVisibleIf(text.trim().isNotEmpty())
        }.text.isNotEmpty()

        // Phone
        val hasPhone = binding.tvPhone.apply {
            // A number is shown only when it is both present and verified. This block does not
            // change the phone view's visibility.
            val phoneNumber = viewModel.displayName
            text = if (phoneNumber == null || !viewModel.hasVerifiedPhone) {
                ""
            } else {
                phoneNumber
            }
        }.text.isNotEmpty()
        // The hint is shown when either contact value is present. setupHintText runs on every
        // bind, so the span is rebuilt each time.
        binding.tvBottomHint.setVisibleIf(hasEmail || hasPhone)
        setupHintText()

        binding.tvGender.text = userInfo.getGenderLabel()

        // Birthdate
        val birthDate = userInfo.birthDate
        binding.tvBirthdate.apply {
            setVisibleIf(birthDate?.trim()?.isNotEmpty())
            text = DateUtils.formatDotDate(birthDate)
        }
    }

    // Profile photo
    private fun loadProfilePhoto(userInfo: UserInfo) {
        // Nothing here resets the views when photoUrl is null, so the layout defaults or an
        // earlier bind stay in place. A present photo also switches the label and icon to their
        // "change" variants.
        if (userInfo.photoUrl != null) {
            binding.profilePersonalPhoto.imageView.loadImage(userInfo.photoUrl, false)

            binding.tvChangePhotoProfile.text = getString(R.string.screen_profile_personal_photo_change)
            ImageHelper.setIcon(binding.ivChangePhotoProfile, FmIcons.USER_EDIT)
        }
    }

    private fun observeViewModel() {
        // Tying the observer to viewLifecycleOwner stops updates once the view, and with it the
        // binding, is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state -> renderState(state) }
    }

    private fun renderState(state: ViewState) {
        // Only a success handler is supplied here. Other states fall to handleState's own
        // handling.
        handleState(
            viewState = state,
            onSuccess = { userInfo: UserInfo? -> handleUserInfo(userInfo) },
        )
    }

    private fun handleUserInfo(userInfo: UserInfo?) {
        // A null payload is ignored, leaving whatever was bound before.
        userInfo ?: return
        bindUserInfo(userInfo)
    }
}

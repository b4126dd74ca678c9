/*
 * Declares the data shapes of two kinds of blank, a modal window and a snack bar, as nested data
 * classes under one sealed parent. Each kind holds optional content and a type string. Snack-bar
 * content also carries a position, made of a gravity and a margin.
 */
package app.blank

import ag.c_2
import com.google.gson.k_2

/**
 * Because the class is sealed, a `when` over a BlankDto can be exhaustive by covering just its two
 * nested subclasses.
 */
sealed class BlankDto {

    data class ModalWindowBlankDto(
        @c_2("content")
        val content: ContentBlankDto?,
        @c_2("\$type")
        val type: String?
    ) : BlankDto() {

        /**
         * This ContentBlankDto and the snack bar's are separate types that share a simple name;
         * outside their parents, refer to them by qualified name.
         */
        data class ContentBlankDto(
            @c_2("background")
            val background: Background?,
            @c_2("elements")
            val elements: List<k_2>?
        )
    }

    data class SnackBarBlankDto(
        @c_2("content")
        val content: ContentBlankDto?,
        @c_2("\$type")
        val type: String?
    ) : BlankDto() {

        data class ContentBlankDto(
            @c_2("background")
            val background: Background?,
            @c_2("elements")
            var elements: List<k_2>?,
            @c_2("position")
            val position: PositionBlankDto
        ) {

            data class PositionBlankDto(
                @c_2("gravity")
                val gravity: GravityBlankDto?,
                @c_2("margin")
                val margin: MarginBlankDto
            ) {

                data class GravityBlankDto(
                    @c_2("horizontal")
                    val horizontal: String?,
                    @c_2("vertical")
                    val vertical: String?
                )

                /**
                 * Each side is an optional Double; `right` alone is `var` and can be changed after
                 * construction.
                 */
                data class MarginBlankDto(
                    @c_2("bottom")
                    val bottom: Double?,
                    @c_2("kind")
                    val kind: String?,
                    @c_2("left")
                    val left: Double?,
                    @c_2("right")
                    var right: Double?,
                    @c_2("top")
                    val top: Double?
                )
            }
        }
    }
}

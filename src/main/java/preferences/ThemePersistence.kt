package preferences

import com.caldano.gritty.repository.models.Theme

/**
 * The studio's theme as last saved. Implementations read the stored [Theme]; the other colors and
 * image links are worked out from its members here, so every screen colors itself alike.
 */
interface ThemePersistence {

    val primaryColor: Int
    val secondaryColor: Int
    val primaryForegroundColor: Int
    val secondaryForegroundColor: Int
    val darkLogo: String?
    val darkMark: String?
    val lightMark: String?
    val tabBarImage: String?

    fun saveTheme(theme: Theme)

    /** Screen backgrounds take the secondary color. */
    val backgroundColor: Int get() = secondaryColor

    /** Highlights on the background (tints, buttons, back arrows) take the primary color. */
    val accentColor: Int get() = primaryColor

    val toolbarColor: Int get() = primaryColor
    val secondaryToolbarColor: Int get() = secondaryColor
    val navigationBarColor: Int get() = backgroundColor
    val statusBarColor: Int get() = primaryColor

    /** Text on the background that is not selected. */
    val unselectedTextColor: Int get() = secondaryForegroundColor

    val logoUrl: String? get() = darkLogo
    val darkMarkUrl: String? get() = darkMark
    val lightMarkUrl: String? get() = lightMark

    fun primaryColor(): Int = primaryColor
    fun secondaryColor(): Int = secondaryColor
    fun backgroundColor(): Int = backgroundColor
    fun accentColor(): Int = accentColor

    /** Icons drawn on the background. */
    fun iconColor(): Int = secondaryForegroundColor

    /** Count badges, in the brand color. */
    fun badgeColor(): Int = primaryColor

    fun logoUrl(): String? = logoUrl

    /** The picture shown where an instructor has no thumbnail: the studio's mark. */
    fun defaultThumbnailUrl(): String? = darkMark

    fun getDefaultImageUrl(): String? = defaultThumbnailUrl()
}

/* The getter-style names some screens call; as members they would clash with the properties' getters. */

fun ThemePersistence.getPrimaryColor(): Int = primaryColor

fun ThemePersistence.getSecondaryColor(): Int = secondaryColor

fun ThemePersistence.getBackgroundColor(): Int = backgroundColor

fun ThemePersistence.getAccentColor(): Int = accentColor

fun ThemePersistence.getLogoUrl(): String? = logoUrl

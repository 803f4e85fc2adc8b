package app.reserve

import preferences.ThemePersistence

/** The colour of the instructor header's background: the theme's toolbar colour. */
fun ThemePersistence.getColorPalette(): Int = toolbarColor

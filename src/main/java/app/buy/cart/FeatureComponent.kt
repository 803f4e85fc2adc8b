package app.buy.cart

/** The name the checkout gives its cart details; see app.feature.FeatureComponent. */
typealias FeatureComponent = app.feature.FeatureComponent

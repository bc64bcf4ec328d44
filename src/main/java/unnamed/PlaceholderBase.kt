/*
 * Two empty open classes, with PlaceholderBase extending BasePlaceholder.
 */
package unnamed

internal open class PlaceholderBase : BasePlaceholder()

internal open class BasePlaceholder

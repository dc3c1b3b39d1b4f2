// Stand-in for the adaptive UI library's opt-in marker: marks its experimental adaptive API.
package io.github.alexzhirkevich.cupertino.adaptive

@RequiresOptIn(message = "This API is experimental and may change.")
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExperimentalAdaptiveApi

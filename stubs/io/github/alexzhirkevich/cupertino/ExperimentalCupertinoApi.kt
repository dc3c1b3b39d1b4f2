// Stand-in for the adaptive UI library's opt-in marker: marks its experimental API.
package io.github.alexzhirkevich.cupertino

@RequiresOptIn(message = "This API is experimental and may change.")
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExperimentalCupertinoApi

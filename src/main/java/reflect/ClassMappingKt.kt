/*
 * Maps a KClass to a Java class usable as an object type: non-primitive classes come back
 * unchanged, and primitive ones become their wrapper types.
 */
package reflect

import kotlin.reflect.KClass

public fun <T: Any> KClass<T>.getJavaObjectType(): Class<T> {
    val java = this.java
    if (!java.isPrimitive) {
        return java
    }
        // Matches on the primitive's Java name; for example, Int::class.java is named "int", so
        // the Integer class is returned.
        when (java.name) {
            "boolean" -> return Boolean::class.javaObjectType as Class<T>
            "char" -> return Char::class.javaObjectType as Class<T>
            "byte" -> return Byte::class.javaObjectType as Class<T>
            "short" -> return Short::class.javaObjectType as Class<T>
            "int" -> return Int::class.javaObjectType as Class<T>
            "float" -> return Float::class.javaObjectType as Class<T>
            "long" -> return Long::class.javaObjectType as Class<T>
            "double" -> return Double::class.javaObjectType as Class<T>
            "void" -> return Void::class.java as Class<T>
            else -> return java
        }
}

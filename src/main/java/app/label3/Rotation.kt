/*
 * Models a rotation in degrees, with a shared singleton for each common angle and a custom
 * subclass that carries any other value.
 */
package app.label3

sealed class Rotation(internal val value: Int) {

    companion object {


        /**
         * Null and 0 both give Deg0; for example 90 gives the Deg90 singleton, while 30 gives a
         * new CustomRotation(30) on each call.
         */
        fun fromDegrees(degrees: Int?): Rotation {

            return when (degrees) {

                0, null -> Deg0

                45 -> Deg45

                90 -> Deg90

                135 -> Deg135

                180 -> Deg180

                270 -> Deg270

                else -> CustomRotation(degrees)

            }
        }
    }

    object Deg0 : Rotation(0)

    object Deg45 : Rotation(45)

    object Deg90 : Rotation(90)

    object Deg135 : Rotation(135)

    object Deg180 : Rotation(180)

    object Deg270 : Rotation(270)

    class CustomRotation(degrees: Int) :
        Rotation(degrees)

}

/*
 * Listens to the rotation-vector sensor only while attached to a window. Each reading is turned
 * into pitch and roll, and every child's translation is set from them. Limits and distances are
 * plain fields set through the setters. With both move distances at their default of 0 the
 * children never move, and a device without the sensor leaves them in place.
 */
package com.talvetra.miraimind.weights

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame that shifts its children as the device tilts: a tilt between the degree limits moves them by
 * up to the move distances, in the given direction (1 with the tilt, -1 against it).
 */
class SensorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SensorEventListener {

    private var degreeXMax = 90.0
    private var degreeXMin = -90.0
    private var degreeYMax = 90.0
    private var degreeYMin = -90.0
    private var moveDistanceX = 0
    private var moveDistanceY = 0
    /**
     * Multiplies both axes; 1 follows the tilt and -1 opposes it, and any other integer scales the
     * shift, e.g. 2 doubles it.
     */
    var direction = 1

    /**
     * Reused for every reading, so no arrays are allocated per sensor event.
     */
    private val rotation = FloatArray(9)
    private val orientation = FloatArray(3)

    fun setDegreeXMax(value: Double) { degreeXMax = value }
    fun setDegreeXMin(value: Double) { degreeXMin = value }
    fun setDegreeYMax(value: Double) { degreeYMax = value }
    fun setDegreeYMin(value: Double) { degreeYMin = value }
    fun setMoveDistanceX(value: Int) { moveDistanceX = value }
    fun setMoveDistanceY(value: Int) { moveDistanceY = value }

    /**
     * Looked up on each access; attach and detach both reach the same system service.
     */
    private val sensorManager: SensorManager?
        get() = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val manager = sensorManager ?: return
        val sensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return
        // SENSOR_DELAY_GAME delivers readings often enough for smooth motion, and each reading
        // moves the children.
        manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    override fun onDetachedFromWindow() {
        sensorManager?.unregisterListener(this)
        super.onDetachedFromWindow()
    }

    override fun onSensorChanged(event: SensorEvent) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values)
        SensorManager.getOrientation(rotation, orientation)
        // Pitch (around the x axis) moves the children up and down, roll (around y) sideways.
        val dy = fraction(Math.toDegrees(orientation[1].toDouble()), degreeXMin, degreeXMax) * moveDistanceY
        // Roll, orientation[2], uses the degreeY limits and moves the children sideways by up to
        // moveDistanceX.
        val dx = fraction(Math.toDegrees(orientation[2].toDouble()), degreeYMin, degreeYMax) * moveDistanceX
        for (i in 0 until childCount) {
            // Translation is in pixels and the same for every child, so the whole content shifts
            // as one.
            getChildAt(i).translationX = (direction * dx).toFloat()
            getChildAt(i).translationY = (direction * dy).toFloat()
        }
    }

    /** The tilt as a share of its limit on that side, from -1 to 1. */
    private fun fraction(degree: Double, min: Double, max: Double): Double {
        // coerceIn throws IllegalArgumentException when min is greater than max, so each minimum
        // must not exceed its maximum. Example: min -90, max 90. A tilt of 45 gives 0.5, and with
        // moveDistanceX 100 that is a 50 px shift. A tilt of -120 is clipped to -90 and gives -1.
        val d = degree.coerceIn(min, max)
        // A zero limit on one side yields 0 for that side instead of dividing by zero.
        return if (d >= 0) (if (max == 0.0) 0.0 else d / max) else (if (min == 0.0) 0.0 else -d / min)
    }

    /**
     * Accuracy changes are ignored; every reading is used as it comes.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}

package com.example.hb.dialog;

/**
 * Defines a component that can indicate a non-deterministic progress is occurring.
 */
public interface Indeterminate {

    /**
     * Sets the speed at which the loop animation runs.
     *
     * @param speed
     *   The speed at which the loop animation runs.
     */
    void setAnimationSpeed(float speed);
}

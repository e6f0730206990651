// Stand-in for the THETA sample code's drag inertia setting (com.theta360.sample.v2.model.RotateInertia).
package com.theta360.sample.v2.model;

public enum RotateInertia {
    INERTIA_0
}

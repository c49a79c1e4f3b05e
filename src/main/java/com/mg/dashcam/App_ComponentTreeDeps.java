/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.mg.dashcam;

public final class App_ComponentTreeDeps {
    
}

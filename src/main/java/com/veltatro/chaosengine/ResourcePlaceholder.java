/*
 * Declares an empty final class with no fields or methods.
 */
package com.veltatro.chaosengine;

public final class ResourcePlaceholder { }

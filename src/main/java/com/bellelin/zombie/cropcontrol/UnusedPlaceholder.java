/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bellelin.zombie.cropcontrol;

class UnusedPlaceholder {
}

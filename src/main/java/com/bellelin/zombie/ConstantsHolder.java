/*
 * An empty final class that declares no fields, constants or methods.
 */
package com.bellelin.zombie;

public final class ConstantsHolder {
}

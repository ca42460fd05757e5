/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.selsatec.installer.util;

class UnusedStub {
}

/*
 * Package-private class with no members; it holds no state or behavior.
 */
package com.solsato.BaseFramework.libraries.network;

class NetworkHelper {
}

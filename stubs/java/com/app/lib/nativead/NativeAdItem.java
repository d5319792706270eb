// Stand-in for an item of the maker's in-house native-ad module (shrunk com.f.a.f.a, not in the
// first commit): one placeholder ad.
package com.app.lib.nativead;

public class NativeAdItem {
}

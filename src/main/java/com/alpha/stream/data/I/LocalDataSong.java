/*
 * Combines the Song and LocalData contracts into one type without adding methods.
 */
package com.alpha.stream.data.I;

import unnamed.LocalData;

public interface LocalDataSong extends Song,LocalData {


}

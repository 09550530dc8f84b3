/*
 * Turns a React Native ReadableMap into an instance of the given class by parsing its string form
 * with Gson, and offers JSON case-conversion helpers that delegate to MFJsonAdapterHelper.
 */
package com.calbemex.utils

import com.facebook.react.bridge.ReadableMap
import com.google.gson.GsonBuilder

fun <T> handleReadableMap(requestMap: ReadableMap, classOfT: Class<T>): T {
  var mapString = requestMap.toString()
  // Strip the "{ NativeMap: ... }" wrapper to get the plain JSON
  if(mapString.contains("{ NativeMap: ")){
    val unwrapped = mapString.replace("{ NativeMap: ","")
    // Removing the last character drops the wrapper's closing brace, e.g. "{ NativeMap: {"a":1}}"
    // becomes "{"a":1}}" and then "{"a":1}".
    mapString = unwrapped.substring(0,unwrapped.length - 1)
  }
  // A new Gson is built on each call, with MFJsonAdapterHelper registered for classOfT.
  return GsonBuilder().registerTypeAdapter(classOfT, MFJsonAdapterHelper<T>()).create().fromJson(mapString, classOfT)
}

fun convertJsonStringToLowercase(jsonString: String):String{
  return MFJsonAdapterHelper<Any>().convertJsonStringToLowercase(jsonString)
}

fun convertJsonStringToUppercase(jsonString: String):String{
  return MFJsonAdapterHelper<Any>().convertJsonStringToUppercase(jsonString)
}

/*
 * The three entry points share convertKeys and differ only in the letter function they pass.
 * deserialize lowers the keys and hands the tree to Gson. The two string functions parse text,
 * convert it and print it back as JSON, so an unparsable string throws Gson's parse exception.
 */
package com.calbemex.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Type

/**
 * JavaScript sends and reads keys as the payment API names them (InvoiceAmount), while the SDK's
 * fields start lower case (invoiceAmount): the first letter of every key, at every depth, is turned
 * to lower case before Gson fills a class, and to upper case on the way back. Values stay as they are.
 */
class MFJsonAdapterHelper<T> : JsonDeserializer<T> {

  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): T {
    // A plain Gson fills the class, so this adapter is not called again for it.
    return Gson().fromJson(convertKeys(json, Char::lowercaseChar), typeOfT)
  }

  fun convertJsonStringToLowercase(jsonString: String): String {
    return convertKeys(JsonParser.parseString(jsonString), Char::lowercaseChar).toString()
  }

  fun convertJsonStringToUppercase(jsonString: String): String {
    return convertKeys(JsonParser.parseString(jsonString), Char::uppercaseChar).toString()
  }

  /**
   * Example: {"TotalPrice":"5","Items":[{"ItemName":"A"}]} becomes
   * {"totalPrice":"5","items":[{"itemName":"A"}]}. Strings, numbers, booleans and null come back
   * unchanged.
   */
  private fun convertKeys(json: JsonElement, convertFirstLetter: (Char) -> Char): JsonElement {
    if (json.isJsonObject) {
      val converted = JsonObject()
      for ((key, value) in json.asJsonObject.entrySet()) {
        // Two keys that differ only in the case of their first letter become one key. add replaces
        // the earlier value, so the later one in iteration order wins.
        converted.add(key.replaceFirstChar(convertFirstLetter), convertKeys(value, convertFirstLetter))
      }
      return converted
    }
    if (json.isJsonArray) {
      val converted = JsonArray()
      json.asJsonArray.forEach { converted.add(convertKeys(it, convertFirstLetter)) }
      return converted
    }
    return json
  }
}

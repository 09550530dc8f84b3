/*
 * Creates three notification channels (exams, others, messages) whenever an instance is
 * constructed, each with its own importance and a custom sound, plus shared lights, vibration,
 * badge and public lock-screen settings. Construction runs init, which fetches the
 * NotificationManager and calls createChannel once per channel.
 */
package com.ralvidex

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri

class NotificationChannels(context: Context) {

  init {
    createNotificationChannels(context);
  }

  private fun createNotificationChannels(context: Context) {
    val notificationManager=(context.getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager
    createChannel(context,notificationManager,"exams","Exams","Exam Notification",NotificationManager.IMPORTANCE_HIGH);
    createChannel(context,notificationManager,"others","Others","Other Notification",NotificationManager.IMPORTANCE_DEFAULT);
    createChannel(context,notificationManager,"messages","Messages","Message Notification",NotificationManager.IMPORTANCE_MAX);
  }

private fun createChannel(
  context: Context,
  notificationManager: NotificationManager,
  channelId:String,
  channelName:String,
  channelDescription:String,
  channelPriority:Int
) {
    // An app can't change the sound or importance of a channel once it exists, so deleting it
    // first lets the new settings apply.
    notificationManager.deleteNotificationChannel(channelId)

    // The sound file is the raw resource named after the channel id, e.g. "exams" gives
    // .../raw/exams.
    val soundUri: Uri = Uri.parse("android.resource://"+context.getPackageName()+"/raw/"+channelId)
    val soundAttributes:AudioAttributes=AudioAttributes.Builder()
      .setUsage(AudioAttributes.USAGE_NOTIFICATION)
      .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
      .build()

    val channel:NotificationChannel= NotificationChannel(
      channelId,
      channelName,
      channelPriority
    )

    channel.lockscreenVisibility =Notification.VISIBILITY_PUBLIC
    channel.enableLights(true)
    channel.enableVibration(true)
    // Milliseconds: no delay, vibrate 500, pause 250, vibrate 500.
    channel.vibrationPattern= longArrayOf(0, 500, 250, 500)
    channel.setShowBadge(true)
    channel.setSound(soundUri,soundAttributes)
    channel.description = channelDescription
    notificationManager.createNotificationChannel(channel)
  }
}

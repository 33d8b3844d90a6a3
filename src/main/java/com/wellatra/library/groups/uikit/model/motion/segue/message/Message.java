package com.wellatra.library.groups.uikit.model.motion.segue.message;

/**
 * A message an answer may carry for the app to show.
 */
public class Message {
}

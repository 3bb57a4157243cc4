/*
 * Wraps a hierarchy result as an event whose payload holds the type, a UTC timestamp, the document
 * id and the node list as the patch.
 */
package io.quarara;

import util.ViewHierarchyResult;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ViewHierarchyEvent extends BaseEvent {

  private static final String MESSAGE_KEY = "viewhierarchy";

  public ViewHierarchyEvent(ViewHierarchyResult result) {
    super(MESSAGE_KEY, createPayload((String) result.id, (List) result.nodes));
  }

  private static Map createPayload(final String documentId, final List patch) {
    return new HashMap() {
      {
        put("type", "ViewHierarchy");
        put("timestamp", timestamp());
        put("document_id", documentId);
        put("patch", patch);
      }
    };
  }

  private static String timestamp() {
    // A new formatter is built on each call and pinned to UTC so the literal Z suffix matches the
    // time written. Seconds are the finest unit kept.
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    return formatter.format(new Date());
  }
}

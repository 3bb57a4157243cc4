package app.print2;

import org.json.JSONObject;

import printserver.PrintCommandStatus;
import printserver.PrintCommandType;

/**
 * A job that the print server hands to the print queue, stored there as its JSON.
 */
public interface PrintJobSpec {
    PrintCommandStatus getStatus();

    int getQuantity();

    PrintCommandType getType();

    String toJson();

    String getJobId();

    void readFromJson(JSONObject jsonObject);
}

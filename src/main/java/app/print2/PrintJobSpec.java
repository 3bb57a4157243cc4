package app.print2;

import org.json.JSONObject;

import printserver.PrintCommandStatus;
import printserver.PrintCommandType;

/**
 * A print command handed to the print queue: its type and status, the job id and quantity, and
 * its JSON form, which the queue stores and reads back.
 */
public interface PrintJobSpec {

    PrintCommandStatus getStatus();

    int getQuantity();

    PrintCommandType getType();

    String getJobId();

    String toJson();

    void readFromJson(JSONObject jsonObject);
}

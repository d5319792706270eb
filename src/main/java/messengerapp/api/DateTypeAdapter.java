/*
 * Gson adapter that reads JSON strings as Dates by trying three formats in order: the
 * device-locale medium date-time, "yyyy-MM-dd HH:mm:ss" in UTC, and ISO 8601 with a literal Z in
 * UTC. Dates are written back in the plain UTC form. A JSON null maps to a null Date in both
 * directions.
 */
package messengerapp.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTypeAdapter extends TypeAdapter<Date> {

    private final DateFormat enUsFormat;
    private final DateFormat localFormat;
    private final DateFormat iso8601Format;

    public DateTypeAdapter() {
        enUsFormat = createPlainFormat();
        // Uses the device's default locale and time zone as they are when the adapter is built.
        localFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
        iso8601Format = createIsoFormat();
    }

    private DateFormat createPlainFormat() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * synchronized, as writeDate is, because the shared DateFormat instances keep mutable state.
     */
    private synchronized Date parseDate(String date) {
        // The first format that parses wins, and DateFormat.parse ignores trailing text after a
        // leading match, so an earlier format can claim a string meant for a later one.
        DateFormat[] formats = {localFormat, enUsFormat, iso8601Format};
        ParseException error = null;
        for (DateFormat format : formats) {
            try {
                return format.parse(date);
            } catch (ParseException pe) {
                error = pe;
            }
        }
        // Only the last format's error is kept as the cause; the exception message is the raw
        // input string.
        throw new JsonSyntaxException(date, error);
    }

    private static DateFormat createIsoFormat() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public Date read(JsonReader reader) throws IOException {
        return readDate(reader);
    }

    public Date readDate(JsonReader reader) throws IOException {
        Date result;
        // peek comes before reading because nextString throws on a JSON null, so nulls must be
        // consumed with nextNull.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            result = null;
        } else {
            result = parseDate(reader.nextString());
        }
        return result;
    }

    @Override
    public void write(JsonWriter writer, Date value) throws IOException {
        writeDate(writer, value);
    }

    public synchronized void writeDate(JsonWriter writer, Date value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // Output always uses the plain UTC format, and reading it back still tries the locale
            // format first.
            writer.value(enUsFormat.format(value));
        }
    }
}

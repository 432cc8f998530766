package prinevel.Money.utils;

public class Utils {

    public static final double DOUBLE_PARSE_FAILED = -1.0D;

    // Returns DOUBLE_PARSE_FAILED when the value is not a valid number
    public static double parseDouble(String value) {
        // An input of "-1" also returns DOUBLE_PARSE_FAILED.
        double result = DOUBLE_PARSE_FAILED;
        try {
            result = Double.parseDouble(value);
        } catch (NumberFormatException ignored) {}
        return result;
    }
}

/*
 * Holds one fixed start date, parsed from ISO text at class load.
 */
package dutch.lidwoord;

import java.time.LocalDate;

abstract public class DateConstants {
    public static final LocalDate START_DATE = LocalDate.parse("2020-07-18");
}

package ralvofen.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import tgui.lang.CEvalLang;

/**
 * Versión modificada de la clase GregorianCalendar.
 */
public class CDate extends GregorianCalendar
{
  public static DateFormat FORMAT_D_LONG;
  public static DateFormat FORMAT_D_SHORT;
  public static DateFormat FORMAT_DHM;
  public static DateFormat FORMAT_HM;
  public static void initFormats()
  {
    FORMAT_D_LONG = DateFormat.getDateInstance(DateFormat.LONG);
    FORMAT_D_SHORT = DateFormat.getDateInstance(DateFormat.SHORT);
    FORMAT_DHM = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
    FORMAT_HM = DateFormat.getTimeInstance(DateFormat.SHORT);
  }
  /**
   * The formats use the default locale at load time. initFormats can be called again to rebuild
   * them.
   */
  static
  {
    initFormats();
  }
  private DateFormat dataFormatter;
  private boolean dataIsDuration = false;
  private boolean dataIsTimeInSeconds = false;

  public CDate()
  {
    super();
  }
  
  public CDate(DateFormat inFormatter)
  {
    super();
    dataFormatter = inFormatter;
  }
  public CDate(DateFormat inFormatter,long inDate)
  {
    super();
    dataFormatter = inFormatter;
    setDate(inDate);
  }
  public CDate(long inTimeMillis)
  {
    this(inTimeMillis,false,false);
  }
  /**
   * With inIsDuration set, toString prints the value as an elapsed time through toStringDuration
   * instead of as a date.
   */
  public CDate(long inTimeMillis,boolean inIsDuration,boolean inIsTimeInSeconds)
  {
    super();
    dataIsDuration      = inIsDuration;
    dataIsTimeInSeconds = inIsTimeInSeconds;
    setTimeInMillis(inTimeMillis);
  }
  public CDate(int inYear,int inMonth,int inDay)
  {
    super(inYear,inMonth,inDay);
  }
  public CDate(Date inDate)
  {
    super();
    setTime(inDate);
  }

  public void init(boolean inCurrent)
  {
    // 0 is the epoch, which toString6digits and toStringOrdenable render as "---".
    setTimeInMillis(inCurrent ? CSystem.getCurrentTimeMillis() : 0);
  }

  /**
   * Copia las fechas.
   * @param inDate
   */
  public void copiar(CDate inDate)
  {
    // A null inDate throws NullPointerException on the next line.
    if (inDate == this)
      return;
    setTimeInMillis(inDate.getTimeInMillis());
  }

  //DATOS BASICOS <<

  //Fecha << -------------------------------------------

  public void addMonths(int inNumMonths)
  {
    super.add(MONTH,inNumMonths);
  }

  //--------------------------------------------------->>

  //DATOS BASICOS >>

  //Fecha << -------------------------------------------

  /**
   * Devuelve una fecha en minutos.
   * @param inTimeMillis
   * @return
   */
  public static String toStringMinutes(long inTimeMillis)
  {
    if (inTimeMillis <= 0)
      return "---";
    // The division truncates before rounding, so 119999 ms gives "1'".
    return Math.round(inTimeMillis / 60000 ) + "'";
  }

  public static String toStringDuration(long inTimeMillis,boolean inInTimeInSeconds,boolean inLongStrings,boolean inIsTimeStamp)
  {
    if (inTimeMillis < 0)
      return "-";
    // Sub-second parts are dropped: 1999 ms counts as 1 second.
    int auxTotal = Math.round(inTimeMillis / 1000);
    String auxStr = "";
    //Segundos: resto de segundos
    int auxSecs = auxTotal % 60;
    if (inInTimeInSeconds)
    {
      // Seconds get a leading zero only when minutes precede them. Example: 3725000 ms with
      // seconds and short strings gives "05''", then "2' 05''", then "1h 2' 05''".
      if (auxTotal > 59)
        auxStr += (auxSecs < 0 || auxSecs >= 10 ? "" : "0");
      if (inIsTimeStamp)
      {
        auxStr += CEvalLang.date_sec + " " + auxSecs;
      }
      else
      {
        auxStr += auxSecs + (inLongStrings ? " " + CEvalLang.date_secs : "''");
      }
    }
    //Minutos: pasamos a minutos
    auxTotal = (auxTotal - auxSecs) / 60;
    // Under one minute, only the seconds are returned: 45000 ms gives "45''".
    if (auxTotal == 0 && inInTimeInSeconds)
      return auxStr;
    int auxMins = auxTotal % 60;
    // Without seconds, a zero minute count is still written, and leftover seconds round the
    // minutes up. 90000 ms gives "2'", and 3599000 ms gives "60'" with no carry into hours. With
    // seconds, zero minutes are skipped: 3605000 ms gives "1h 05''".
    if (auxMins > 0 || !inInTimeInSeconds)
    {
      if (inIsTimeStamp)
      {
        auxStr = CEvalLang.date_min + " " + 
                  ((!inInTimeInSeconds && auxSecs > 0) ? (auxMins + 1) : auxMins)
                  + (auxStr.length() == 0 ? "" : (" " + auxStr));
      }
      else
      {
        auxStr = ((!inInTimeInSeconds && auxSecs > 0) ? (auxMins + 1) : auxMins) +
                 (inLongStrings ? " " + CEvalLang.date_mins + "," : "'")
                 + (auxStr.length() == 0 ? "" : (" " + auxStr));
      }
    }
    //Horas: pasamos a horas
    auxTotal = (auxTotal - auxMins) / 60;
    if (auxTotal == 0)
      return auxStr;
    // Hours are taken modulo 24 and whole days are dropped. Without seconds, 86400000 ms gives
    // only "0'".
    int auxHours = auxTotal % 24;
    if (auxHours > 0)
    {
      if (inIsTimeStamp)
      {
        auxStr = CEvalLang.date_hour + " " + auxHours 
               + (auxStr.length() == 0 ? "" : (" " + auxStr));
      }
      else
      {
        auxStr = auxHours + (inLongStrings ? " " + CEvalLang.date_hours + "," : "h") 
               + (auxStr.length() == 0 ? "" : (" " + auxStr));
      }
    }
    return auxStr;
  }

  /**
   * Actualiza la fecha con un nuevo valor.
   * @param inTimeInMillis
   * @return
   */
  public CDate setDate(long inTimeInMillis)
  {
    super.setTimeInMillis(inTimeInMillis);
    return this;
  }
  /**
   * Actualiza la fecha con un nuevo valor.
   * @param inDate
   * @return
   */
  public CDate setDate(CDate inDate)
  {
    copiar(inDate);
    return this;
  }
  /**
   * Actualiza la fecha con un nuevo valor.
   * @param inDate
   * @return
   */
  public CDate setDate(Date inDate)
  {
    super.setTime(inDate);
    return this;
  }

  /**
   * Obtiene la fecha/hora actual del sistema.
   * @return
   */
  public CDate setDateToCurrent()
  {
    super.setTimeInMillis(CSystem.getCurrentTimeMillis());
    return this;
  }

  //--------------------------------------------------->>

  @Override
  public String toString()
  {
    long auxMillis = getTimeInMillis();

    // Times before the epoch print "-". The epoch itself is formatted normally here.
    if (auxMillis < 0)
      return "-";

    if (dataIsDuration)
      return toStringDuration(auxMillis,dataIsTimeInSeconds, false,false);
    else
      return (dataFormatter == null ? FORMAT_DHM : dataFormatter).format(getTime());
  }

  /**
   * Obtiene un formateo de fecha y hora abreviado.
   * @param inMillis Fecha con formato: de milisegundos de la base de UTC.
   * @return
   */
  public static String toString(long inMillis)
  {
    // Unlike the instance toString, 0 also prints "-".
    if (inMillis <= 0)
      return "-";

    CDate auxDate = new CDate(FORMAT_DHM,inMillis);
    return auxDate.toString();
  }

  /**
   * Convierte una fecha en un string de 6 dígitos.
   * @param inDate null significa fecha actual.
   * @return En formato YYMMdd.
   */
  public static String toString6digits(CDate inDate)
  {
    CDate auxDate = inDate == null ? new CDate() : inDate;
    int auxInt;

    if (auxDate.getTimeInMillis() == 0)
      return "---";

    String auxStr = "";

    //Año
    auxInt = auxDate.get(CDate.YEAR);
    auxStr += String.valueOf(auxInt);
    // A four-digit year keeps its last two digits.
    auxStr = auxStr.substring(2);

    //Mes
    auxInt = auxDate.get(CDate.MONTH);
    // Calendar.MONTH is zero-based.
    ++auxInt;
    if (auxInt < 10)
      auxStr +="0";
    auxStr += String.valueOf(auxInt);

    //Día
    auxInt = auxDate.get(CDate.DAY_OF_MONTH);
    if (auxInt < 10)
      auxStr +="0";
    auxStr += String.valueOf(auxInt);
    return auxStr;
  }

  /**
   * Devuelve un string con dos fechas. "DD/MM/YY HH:mm &rarr; HH:mm"
   * @param inDate1
   * @param inDate2
   * @return
   */
  public static String toStringDates(long inDate1,long inDate2)
  {
    CDate auxDate1 = new CDate(inDate1);
    CDate auxDate2 = new CDate(inDate2);

    return toStringDates(auxDate1,auxDate2);
  }
  
  /**
   * Devuelve un string con dos fechas. "DD/MM/YY HH:mm &rarr; HH:mm"
   * @param inDate1
   * @param inDate2
   * @return
   */
  public static String toStringDates(CDate inDate1,CDate inDate2)
  {
    String auxStr = FORMAT_DHM.format(inDate1.getTime()) +" " + "\u2192" + " ";
    // The date is left out of the second part when both share DAY_OF_YEAR. The year is not
    // compared.
    DateFormat auxFormatter = (inDate1.get(CDate.DAY_OF_YEAR) == inDate2.get(CDate.DAY_OF_YEAR) ? FORMAT_HM : FORMAT_DHM);    
    return auxStr + auxFormatter.format(inDate2.getTime());
  }
  
  /**
   * Texto que representa una fecha ordenable
   * @param isLong
   * @return
   */
  public String toStringOrdenable(boolean isLong)
  {
    return toStringOrdenable(this,isLong);
  }
  /**
   * Texto que representa una fecha ordenable
   * @param inDate
   * @param isLong
   * @return
   */
  public static String toStringOrdenable(CDate inDate,boolean isLong)
  {
    CDate auxDate = inDate == null ? new CDate() : inDate;
    int auxInt;

    // The output is "yyyy_MMdd", plus "_HHmmss" when long. Zero padding keeps text order equal to
    // time order for four-digit years.
    if (auxDate.getTimeInMillis() == 0)
      return "---";

    String auxStr = "";

    //Año
    auxInt = auxDate.get(CDate.YEAR);
    auxStr += String.valueOf(auxInt) + "_";

    //Mes
    auxInt = auxDate.get(CDate.MONTH);
    ++auxInt;
    if (auxInt < 10)
      auxStr +="0";
    auxStr += String.valueOf(auxInt);

    //Día
    auxInt = auxDate.get(CDate.DAY_OF_MONTH);
    if (auxInt < 10)
      auxStr +="0";
    auxStr += String.valueOf(auxInt);

    if (!isLong)
      return auxStr;

    auxStr += "_";
    //Hora <<
    auxInt = auxDate.get(CDate.HOUR_OF_DAY);
    if (auxInt < 10)
      auxStr +="0";
    auxStr += String.valueOf(auxInt);
    //--------------------------------------------------->>

    //Minuto<<
    auxInt = auxDate.get(CDate.MINUTE);
    if (auxInt < 10)
      auxStr +="0";
    auxStr += String.valueOf(auxInt);
    //--------------------------------------------------->>

    //Segundo <<
    auxInt = auxDate.get(CDate.SECOND);
    if (auxInt < 10)
      auxStr +="0";
    auxStr += String.valueOf(auxInt);
    //--------------------------------------------------->>

    return auxStr;
  }
}

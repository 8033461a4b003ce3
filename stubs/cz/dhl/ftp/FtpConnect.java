/*
 * Stand-in for the outside FTP library cz.dhl (cz.dhl.ftp, cz.dhl.io, cz.dhl.swing), which no
 * registry serves. Only the members ralvofen.ftp calls, written from those callers; the FTP
 * protocol itself is handled by Apache Commons Net (commons-net).
 */
package cz.dhl.ftp;

/**
 * Where and as whom to connect: server, port, user and password.
 */
public class FtpConnect {

   private static final String USER_MARK = "|-user|";

   String dataHost;
   int dataPort = 21;
   String dataUser = "anonymous";
   String dataPassWord = "";

   private FtpConnect() {
   }

   /**
    * Reads the form the callers write: "ftp://" + server + "|-user|" + user, where the server may
    * end in ":port" (21 if not given) and the user part may be missing.
    */
   public static FtpConnect newConnect(String inUrl) {
      FtpConnect auxCon = new FtpConnect();
      String auxStr = inUrl.trim();
      if (auxStr.startsWith("ftp://")) auxStr = auxStr.substring(6);
      int auxIndex = auxStr.indexOf(USER_MARK);
      if (auxIndex >= 0) {
         String auxUser = auxStr.substring(auxIndex + USER_MARK.length()).trim();
         if (auxUser.length() > 0) auxCon.dataUser = auxUser;
         auxStr = auxStr.substring(0, auxIndex);
      }
      auxStr = auxStr.trim();
      // A path after the server is not used.
      if (auxStr.indexOf('/') >= 0) auxStr = auxStr.substring(0, auxStr.indexOf('/'));
      int auxColon = auxStr.lastIndexOf(':');
      if (auxColon > 0 && auxStr.indexOf(':') == auxColon) {
         auxCon.dataPort = Integer.parseInt(auxStr.substring(auxColon + 1));
         auxStr = auxStr.substring(0, auxColon);
      }
      auxCon.dataHost = auxStr;
      return auxCon;
   }

   public void setPassWord(String inPassWord) {
      dataPassWord = inPassWord == null ? "" : inPassWord;
   }
}

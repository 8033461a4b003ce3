/*
 * Manages a remote FTP account for a pane: connecting, browsing, creating, moving and deleting
 * files, plus per-user side records kept on the same server. Two Ftp sessions are kept apart:
 * elFtp stays open for browsing and file operations, while ftpReg is opened and closed around each
 * record access. Record files live under the server's working directory in "reg/<userReg>/" with
 * the suffix ".TREG" for a start record or ".TPRP" for properties. conectar must run first,
 * because it fills userReg and passwordReg, which the record methods need.
 */
package ralvofen.ftp;

import cz.dhl.ftp.Ftp;
import cz.dhl.ftp.FtpConnect;
import cz.dhl.ftp.FtpFile;
import cz.dhl.ftp.FtpInputStream;
import cz.dhl.ftp.FtpOutputStream;
import cz.dhl.io.CoFile;
import cz.dhl.io.CoLoad;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

class CFtpRemoto 
{
  private String url, user;
  private char[] password;
  private boolean cancelar = false;
  /**
   * Long-lived session for browsing and file operations; it is replaced by reconnecting in
   * conectar.
   */
  private Ftp elFtp = new Ftp();
  /**
   * Session used only by the record methods, which connect it and disconnect it again within each
   * call.
   */
  private Ftp ftpReg = new Ftp();
  private String userReg = null;
  private String passwordReg = null;
  
  public CFtpRemoto()
  {
  }
  
  public String getUrl()
  {
    return(url);
  }    
  
  public String getUsuario()
  {
    return(user);
  }    

  public char[] getPassword()
  {
    return(password);
  }    

  public void setUrl(String inUrl)
  {
    url=inUrl;
  }    
  
  public void setUsuario(String inUser)
  {
    user=inUser;
  }    

  public void setPassword(char[] inPassword)
  {
    password=inPassword;
  }

  public void setCancelar(boolean inB)
  {
    cancelar = inB;
  }

  public CoFile setFile(CoFile inFile, String inNombre)
  {
    return(new FtpFile(inFile.getAbsolutePath(), inNombre, elFtp));
  }  

  public boolean pegar(String inS, String inD)
  {
    return(elFtp.mv(inS, inD));
  }

  public boolean makeDir(String inDir)
  {
    return(elFtp.mkdir(inDir));
  }
  
  /**
   * Returns true when the directory was created; chmod is only attempted after a successful mkdir.
   */
  public boolean nuevoDir(String nuevo)
  {
    // True when the directory was created; chmod 777 is then tried, and a server without SITE
    // CHMOD keeps the directory as it was made.
    boolean respuesta=elFtp.mkdir(nuevo);
    if (respuesta == true)
    {
      elFtp.chmod(nuevo, "777");
    }
    return respuesta;
  }
  
  public boolean borrarDir(String dir)
  {
    return(elFtp.rmdir(dir));
  }
  
  public boolean borrarFile(String file)
  {
    return(elFtp.rm(file));
  }
  
  public FtpConnect conexionFtp()
  {
    FtpConnect previoFtp;
    String arg = "ftp://"+url+"|-user|"+user;
    previoFtp = FtpConnect.newConnect(arg);
    return(previoFtp);
  }
  
  /**
   * Returns true only when the dialog set cancelar; a failed connection still returns false and
   * only reports through the listener.
   */
  public boolean conectar(CFtpPane inFTPpane, CFtpActions.CFtpMessagesListener inListener)
  {
    CFtpConnectionWin c = new CFtpConnectionWin(inFTPpane, this);
    userReg = c.txtUser.getText();
    password = c.txtPass.getPassword();
    if (cancelar == true)
    {
      inListener.writeMessage(CFtpLang.connectError, false);
      return true;
    }
    // getSpecial puts the user field at element 0, so userReg ends up taken from user rather than
    // from the dialog text.
    Vector<Object> auxV = getSpecial();
    if(auxV != null)
    {
      userReg = (String) auxV.elementAt(0);
      passwordReg = new String(password);
    }
    // Any open browsing session is closed before the new connection is made.
    desconectar();
    FtpConnect previoFtp = conexionFtp();
    if(password != null)
    {
      previoFtp.setPassWord(String.valueOf(password));
    }
    try 
    {
      elFtp.connect(previoFtp);
      // After connecting, the pane shows the server's current working directory.
      actualizar(inFTPpane, new FtpFile(elFtp.pwd(), elFtp));
      inListener.writeMessage(CFtpLang.connectOk, false);
    } catch (IOException ex) {inListener.writeMessage(CFtpLang.connectError, false);}
    return false;
  }
  
  public void desconectar()
  {
    try
    {
      if(elFtp.isConnected()) {elFtp.disconnect();}
    }
    catch (Exception e) {e.printStackTrace();}
  }
        
  /**
   * Disables the remote combo box and table, then lists inDir. If no listing comes back, it checks
   * the combo box's directory for a lost connection. Either way, the combo box is set to inDir's
   * path and the table gets the listing, which may be null.
   */
  public void actualizar(CFtpPane inFTPpane, CoFile inDir) 
  {
    CoFile[] ficheros= null;
    CoFile auxDir=inDir;
    String s = auxDir.getAbsolutePath();
    inFTPpane.coDirComboBoxRemoto.setEnabled(false);
    inFTPpane.coFileTableRemoto.setEnabled(false);
    if(auxDir!=null)
    {
      if(auxDir.isDirectory())
      {
        ficheros=auxDir.listCoFiles();
      }
      if(ficheros==null)
      {
        auxDir=inFTPpane.coDirComboBoxRemoto.getDir();
        if(!auxDir.isConnected())
        {
          System.out.println(CFtpLang.connectError);
        }
      }
    }
    FtpFile problemasConElNombre = new FtpFile(s, elFtp);
    inFTPpane.coDirComboBoxRemoto.setDir(problemasConElNombre);
    inFTPpane.coFileTableRemoto.setFiles(ficheros);
  }
  
  /**
   * Returns the record text with each line ending in "\n", so lines "a" and "b" give "a\nb\n". It
   * returns "" if connecting or reading fails.
   */
  public String propiedades(CoFile f)
  {
    String cadena = "";
    FtpInputStream is = null;
    FtpConnect  previoFtp = conexionFtp();
    previoFtp.setPassWord(passwordReg);
    try
    {
      ftpReg.connect(previoFtp);
    }
    catch (IOException ex) {return("");}
    try
    { 
      // pwd is joined directly to "reg/". With pwd "/home/", user "u1" and file "doc.txt", the
      // path becomes "/home/reg/u1/doc.txt.TPRP".
      String path = ftpReg.pwd()+"reg"+"/";
      FtpFile Remoto = new FtpFile(path+userReg+"/"+f.getName()+".TPRP", ftpReg);
      is = new FtpInputStream(Remoto);
      BufferedReader br = new BufferedReader(new InputStreamReader(is));
      String line;
      while ((line = br.readLine()) != null)
      {
        cadena=cadena.concat(line).concat("\n");
      }
      br.close();
      ftpReg.disconnect();
      return(cadena);
    }
    catch (IOException e)
    {
      ftpReg.disconnect();
      return("");
    }
  }
  
  /**
   * Writes one line, "<date> / <fileAuthor text> / <user>", to the file's ".TREG" record,
   * replacing its contents. Returns false if connecting or writing fails.
   */
  public boolean registrarInicio(CoFile f)
  {
    FtpConnect previoFtp;
    previoFtp = conexionFtp();
    previoFtp.setPassWord(passwordReg);
    try
    {
      ftpReg.connect(previoFtp);
    }
    catch (IOException ex) {return(false);}
    try
    {
      String path = ftpReg.pwd()+"reg"+"/";
      FtpFile Remoto = new FtpFile(path+userReg+"/"+f.getName()+".TREG", ftpReg);
      FtpOutputStream out = new FtpOutputStream(Remoto);
      BufferedWriter bOut = new BufferedWriter (new OutputStreamWriter(out));

      GregorianCalendar fecha = new GregorianCalendar();
      Date d = fecha.getTime();
      bOut.write(d.toString()+" / "+CFtpLang.fileAuthor+" / "+user);
      bOut.newLine();
      bOut.close();
        
      ftpReg.disconnect();
      return(true);
    }
    catch (IOException e)
    {
      ftpReg.disconnect();
      return(false);
    }
  }
  
  /**
   * A file counts as present when an input stream opens on it without IOException; the stream is
   * closed right away.
   */
  public boolean existeFicheroRemoto(FtpFile f)
  {
    InputStream existe;
    try
    {
      existe = f.getInputStream();
      existe.close();
      return(true);
    }
    catch (IOException e)
    {
      return(false);
    }
  }
  
  /**
   * Copies the source file's ".TREG" record into destino and disconnects ftpReg whether the copy
   * succeeds or not.
   */
  public boolean recuperar(CoFile destino, CoFile fuente)
  {
    FtpConnect previoFtp;
    previoFtp = conexionFtp();
    previoFtp.setPassWord(passwordReg);
    String path;
    try
    {
      ftpReg.connect(previoFtp);
      path = ftpReg.pwd()+"reg"+"/";
    }
    catch (IOException ex) {return(false);}
    FtpFile Remoto = new FtpFile(path+userReg+"/"+fuente.getName()+".TREG", ftpReg);
    if(!CoLoad.copy(destino, Remoto))
    {
      ftpReg.disconnect();
      return(false);
    }
    else
    {
      ftpReg.disconnect();
      return(true);
    }
  }
  
  /**
   * Returns true whenever the connection succeeds; the result of delete is not checked.
   */
  public boolean borrarRegistro(CoFile f)
  {
    FtpConnect previoFtp;
    previoFtp = conexionFtp();
    previoFtp.setPassWord(passwordReg);
    String path;
    try
    {
      ftpReg.connect(previoFtp);
      path = ftpReg.pwd()+"reg"+"/";
    }
    catch (IOException ex) {return(false);}
    FtpFile Remoto = new FtpFile(path+userReg+"/"+f.getName()+".TREG", ftpReg);
    Remoto.delete();
    ftpReg.disconnect();
    return(true);
  }
  
  /**
   * Element 0 is user; element 1 is "" when no password is set, or else the char array itself.
   */
  private Vector<Object> getSpecial()
  {
    Vector<Object>auxV = new Vector<Object>();
    try
    {
      auxV.addElement(user);
      if (password == null) {auxV.addElement("");}
      else {auxV.addElement(password);}
      return(auxV);
    }
    catch(Exception e) {e.printStackTrace(); return(null);}
  }
}

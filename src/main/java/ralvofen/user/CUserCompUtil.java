package ralvofen.user;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import tgui.lang.CLang;

//FUNCIONALIDAD: Utilidades para obtener la información de red del ordenador
public class CUserCompUtil {
	
	//Obtiene la IP local del ordenador
	public static byte[] getCompIP() {
		try {
		    // On success, the length follows the address type: 4 bytes for IPv4, 16 for IPv6. The
		    // 4-byte zero address appears only on failure.
		    return InetAddress.getLocalHost().getAddress();
		}
		catch(Exception e) { return new byte[4]; } //La IP es de 4 bytes (xxx.xxx.xxx.xxx)
	}
	
	public static void printInfoNetCards() {
        // This writes to standard output. Errors are printed and never thrown.
        // getCanonicalHostName() may perform a reverse lookup.
        try {
        	int auxCont = 0;
            Enumeration<NetworkInterface> cards = NetworkInterface.getNetworkInterfaces();
            while (cards.hasMoreElements()) {
                auxCont++;
                NetworkInterface card = cards.nextElement();

                System.out.println(CLang.valor + auxCont);
                System.out.println("\t" + card.getDisplayName());
                System.out.println("\t" + card.getName());
                System.out.println("\t" + card.hashCode());
                System.out.println("\t" + card.toString());
                Enumeration<InetAddress> addresses = card.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress add = addresses.nextElement();
                    System.out.println(CLang.path);
                    System.out.println("\t" + add.getCanonicalHostName());
                    System.out.println("\t" + add.getHostAddress());
                    System.out.println("\t" + add.getHostName());
                    System.out.println("\t" + add.hashCode());
                    System.out.println("\t" + add.toString());
                }
            }
        }
        catch (Exception e) { e.printStackTrace(); }
    }
	
	//Obtiene la MAC de la tarjeta de red del ordenador, con los bytes en orden inverso y en formato hexadecimal (p. ej. 000E6D479D9D)
	public static String getMacAddress() {
		String auxMAC = "";
		try {
			// Any failure, including no interface or no hardware address, is swallowed and yields
			// "".
			NetworkInterface auxNI = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
	        byte[] auxBytes = auxNI.getHardwareAddress();
	        for (int i=auxBytes.length-1; i>=0; i--)
	        	auxMAC += String.format("%02X", auxBytes[i]); //Importante el formato con dos dígitos; %X para hexadecimal en mayúsculas
		}
		catch(Throwable e) {}
		return auxMAC;
	}
}

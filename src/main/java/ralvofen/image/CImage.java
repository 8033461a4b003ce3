package ralvofen.image;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.ImageIcon;

import tgui.lang.CLang;
import tgui.stream.CObjectOutputStream;

import ralvofen.file.CFile;
import ralvofen.file.CFileObjectInputStream;

/**
 * used as internal image format for the library.
 */
public class CImage {
	/**
	 * Starts true, but every constructor resets it through setImage or streamRead.
	 */
	private boolean dataIsImagenValid = true;
	/**
	 * Encoded bytes of the original image; when present, resizes scale from them rather than from
	 * the current, possibly scaled, icon.
	 */
	private byte[] dataFromFile;
	private ImageIcon dataImageIcon;
	/**
	 * Size of the original image, which resizing never changes.
	 */
	private Dimension dataSizeOriginal = new Dimension();

	static public CImage createImage(Object inObject) {
		if (inObject instanceof CImage)
			return (CImage) inObject;
		if (inObject instanceof ImageIcon)
			return new CImage((ImageIcon) inObject);
		if (inObject instanceof Image)
			return new CImage(new ImageIcon((Image) inObject));
		return null;
	}

	public CImage() {
		setImage(null);
	}

	public CImage(ImageIcon inImg) {
		setImage(inImg);
	}

	public CImage(CFileObjectInputStream inStream) throws Exception {
		streamRead(inStream);
	}

	public void init() {
		setImage(null);
	}

	/**
	 * Shares the byte array and the icon with inImg, but copies the size into this object's own
	 * Dimension.
	 */
	public void copiar(CImage inImg) {
		if (inImg == this)
			return;
		if (inImg == null)
			init();
		else {
			dataIsImagenValid = inImg.dataIsImagenValid;
			dataFromFile = inImg.dataFromFile;
			dataSizeOriginal.setSize(inImg.dataSizeOriginal);
			dataImageIcon = inImg.dataImageIcon;
		}
	}

	public String toString() {
		if (!dataIsImagenValid)
			return "";
		String auxStr = dataImageIcon.getDescription();

		return ((auxStr != null) && (auxStr.length() != 0)) ? auxStr : CLang
				.getCor(CLang.image);
	}

	/**
	 * test if the actual image is ok
	 * 
	 * @return true if the actual image is ok, false else
	 */
	public boolean isImageValid() {
		return dataIsImagenValid;
	}

	/**
	 * retrieve the actual image
	 * 
	 * @return the actual image (maybe scaled)
	 */
	public Image getImage() {
		return dataIsImagenValid ? dataImageIcon.getImage() : null;
	}

	/**
	 * retrieve the actual image icon
	 * 
	 * @return the actual image icon (maybe scaled)
	 */
	public ImageIcon getIcon() {
		return dataImageIcon;
	}

	/**
	 * retrieve the width of the original image
	 * 
	 * @return the original image width (not scaled)
	 */
	public int getWidthOriginal() {
		return dataSizeOriginal.width;
	}

	/**
	 * retrieve the height of the original image
	 * 
	 * @return the original image height (not scaled)
	 */
	public int getHeightOriginal() {
		return dataSizeOriginal.height;
	}

	/**
	 * retrieve the width of actual image
	 * 
	 * @return the actual image width (maybe scaled)
	 */
	public int getWidthIcon() {
		return dataIsImagenValid ? dataImageIcon.getIconWidth() : 0;
	}

	/**
	 * retrieve the height of actual image
	 * 
	 * @return the actual image height (maybe scaled)
	 */
	public int getHeightIcon() {
		return dataIsImagenValid ? dataImageIcon.getIconHeight() : 0;
	}

	/**
	 * change the actual image
	 * 
	 * @param inImage
	 *            set a new image (given as an ImageIcon) as the current image,
	 *            null means no image
	 */
	public void setImage(ImageIcon inImage) {
		if (inImage == null) {
			dataIsImagenValid = false;
			dataFromFile = null;
			dataImageIcon = null;
			dataSizeOriginal.setSize(0, 0);
		} else {
			dataIsImagenValid = true;
			dataFromFile = null;
			dataImageIcon = inImage;
			dataSizeOriginal.setSize(inImage.getIconWidth(), inImage
					.getIconHeight());
			// Encodes the new icon into dataFromFile so that later resizes scale from this image.
			setIconAsOriginal();
		}
	}

	/**
	 * resize actual image keeping the original proportions
	 * 
	 * @param inPixelsToAdd
	 *            number of pixels to add to the smaller side of the actual
	 *            image (the height when both are equal), the other side is
	 *            calculated from the original image proportions
	 * @return the resulting image
	 */
	public CImage doZoom(int inPixelsToAdd) {
		// Zooming works on the current icon size, not on the original size.
		if (!dataIsImagenValid)
			return this;
		int auxW = dataImageIcon.getIconWidth();
		int auxH = dataImageIcon.getIconHeight();
		// Grows the smaller side and passes -1 for the other, so doResize derives it from the
		// original proportions. For example, a 100x200 icon zoomed by 10 becomes 110 wide. The
		// result is clamped to at least 1 pixel.
		if (auxW < auxH) {
			auxW += inPixelsToAdd;
			if (auxW < 1)
				auxW = 1;
			return doResize(auxW, -1);
		}
		auxH += inPixelsToAdd;
		if (auxH < 1)
			auxH = 1;
		return doResize(-1, auxH);
	}

	/**
	 * resize actual image using the default image scaling algorithm:
	 * SCALE_SMOOTH
	 * 
	 * @param inW
	 *            width of the resized image; if not greater than zero it is
	 *            calculated from inH and the original image proportions
	 * @param inH
	 *            height of the resized image; if not greater than zero it is
	 *            calculated from inW and the original image proportions; if
	 *            neither is greater than zero the original size is used
	 * @return the resulting image
	 */
	public CImage doResize(int inW, int inH) {
		return doResize(inW, inH, Image.SCALE_SMOOTH);
	}

	/**
	 * resize actual image
	 * 
	 * @param inW
	 *            width of the resized image; if not greater than zero it is
	 *            calculated from inH and the original image proportions
	 * @param inH
	 *            height of the resized image; if not greater than zero it is
	 *            calculated from inW and the original image proportions; if
	 *            neither is greater than zero the original size is used
	 * @param inType
	 *            values are: SCALE_DEFAULT, SCALE_FAST, SCALE_SMOOTH,
	 *            SCALE_REPLICATE and SCALE_AREA_AVERAGING (all defined in the
	 *            class Image)
	 * @return the resulting image
	 */
	public CImage doResize(int inW, int inH, int inType) {
		if (!dataIsImagenValid)
			return this;
		// A -1 argument never equals an icon size, so derived sizes always get past this check.
		if ((inW == dataImageIcon.getIconWidth())
				&& (inH == dataImageIcon.getIconHeight()))
			return this;
		// Scaling from the stored original keeps repeated resizes from losing quality with each
		// step.
		Image auxResize = dataFromFile == null ? dataImageIcon.getImage()
				: Toolkit.getDefaultToolkit().createImage(dataFromFile);
		int auxW = inW;
		int auxH = inH;
		if ((auxW <= 0) || (auxH <= 0)) {
			if ((auxW <= 0) && (auxH <= 0)) {
				auxW = getWidthOriginal();
				auxH = getHeightOriginal();
			} else if (auxW > 0) {
				// Integer division rounds down. For example, an original of 300x200 with inW 150
				// gives 150*200/300 = 100.
				auxH = (auxW * getHeightOriginal()) / getWidthOriginal();
				if (auxH < 1)
					auxH = 1;
			} else if (auxH > 0) {
				auxW = (auxH * getWidthOriginal()) / getHeightOriginal();
				if (auxW < 1)
					auxW = 1;
			}
		}
		auxResize = auxResize.getScaledInstance(auxW, auxH, inType);
		// Only the icon is replaced; dataFromFile and the original size stay as they were.
		dataImageIcon = new ImageIcon(auxResize);
		return this;
	}

	/**
	 * assume that the current image are the original
	 */
	public CImage setIconAsOriginal() {
		if (!dataIsImagenValid)
			return this;
		BufferedImage auxBufImg = CImageUtil.getImage(dataImageIcon.getImage());
		ByteArrayOutputStream auxByteOut = new ByteArrayOutputStream();
		CImageUtil.img2stream(3, auxBufImg, auxByteOut);
		dataFromFile = auxByteOut.toByteArray();
		dataSizeOriginal.setSize(dataImageIcon.getIconWidth(), dataImageIcon
				.getIconHeight());
		return this;
	}

	/**
	 * set a new image (given as a CFile) as the current image
	 * 
	 * @param inFile
	 *            input image
	 * @param inParent
	 *            parent component to show progress, can be null
	 */
	public void setImageFile(CFile inFile, Component inParent) {
		byte[] auxBytes = getBytes(inFile, inParent);

		setImageBytes(auxBytes);
	}

	/**
	 * @param inBytes
	 *            compressed image as a byte array
	 */
	private void setImageBytes(byte[] inBytes) {
		// The fields are assigned only after createImage returns. A null array or an exception
		// leaves the image empty and invalid.
		if (inBytes != null)
			try {
				Image auxImg = Toolkit.getDefaultToolkit().createImage(inBytes);

				dataFromFile = inBytes;
				dataImageIcon = new ImageIcon(auxImg);
				dataSizeOriginal.setSize(dataImageIcon.getIconWidth(),
						dataImageIcon.getIconHeight());
				dataIsImagenValid = true;
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		setImage(null);
	}

	/**
	 * read the content of the image (a CFile) into a byte array
	 * 
	 * @param inFile
	 *            source image file
	 * @param inParent
	 *            parent component to be used as owner of dialogs, can be null
	 * @return byte array with the image read
	 */
	static private byte[] getBytes(CFile inFile, Component inParent) {
		// Returns null if the file is unreadable, has no stream, or fails while reading.
		if (!CFile.isReadable(inFile, inParent, true))
			return null;
		InputStream auxInputStream = null;
		try {
			auxInputStream = inFile.getInputStream(inParent, true);

			if (auxInputStream == null)
				return null;
			BufferedInputStream auxBufferInput = new BufferedInputStream(
					auxInputStream);
			ByteArrayOutputStream auxByteOut = new ByteArrayOutputStream();
			byte[] auxBuffer = new byte[2048];

			int auxLen;
			while ((auxLen = auxBufferInput.read(auxBuffer)) != -1) {
				auxByteOut.write(auxBuffer, 0, auxLen);
			}
			auxBufferInput.close();
			auxByteOut.close();
			return auxByteOut.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			if (auxInputStream != null)
				try {
					auxInputStream.close();
				} catch (IOException e2) {
				}
			return null;
		}
	}

	/**
	 * @param outStream
	 *            output stream to write the image
	 */
	private void fileWriteData(CObjectOutputStream outStream)
			throws IOException {
		if (!dataIsImagenValid)
			return;
		// Writes the stored original bytes when present, so a scaled icon is saved at full
		// quality.
		if (dataFromFile != null) {
			outStream.writeBytesRepeated(dataFromFile);
			return;
		}
		if (dataImageIcon == null)
			return;

		BufferedImage auxBufImg = CImageUtil.getImage(dataImageIcon.getImage());
		ByteArrayOutputStream auxByteOut = new ByteArrayOutputStream();
		CImageUtil.img2stream(3, auxBufImg, auxByteOut);
		byte[] auxBytes = auxByteOut.toByteArray();

		outStream.writeBytesRepeated(auxBytes);
	}

	/**
	 * pass the state of the object to stream as ObjectOutput
	 */
	public void streamWrite(CObjectOutputStream outStream) throws IOException {
		// Layout for 102 to 105: marker 7102, valid flag, and if valid the image bytes then icon
		// width and height, then marker 7102 again. Version 101 writes nothing.
		switch (outStream.getVersion()) {
		case 101:
			break;
		case 102:
		case 103:
		case 104:
			outStream.writeInt(7102);
			outStream.writeBoolean(dataIsImagenValid);
			if (dataIsImagenValid) {
				fileWriteData(outStream);
				outStream.writeInt(dataImageIcon.getIconWidth());
				outStream.writeInt(dataImageIcon.getIconHeight());
			}
			outStream.writeInt(7102);
			break;
		case 105:
			outStream.writeInt(7102);
			outStream.writeBoolean(dataIsImagenValid);
			if (dataIsImagenValid) {
				fileWriteData(outStream);
				outStream.writeInt(dataImageIcon.getIconWidth());
				outStream.writeInt(dataImageIcon.getIconHeight());
			}
			outStream.writeInt(7102);
			break;
		default:
			throw new IOException(CLang.version
					+ CLang.getPar(this.getClass().getName(), false));
		}
	}

	/**
	 * retrieve the state of the object from stream as ObjectInput
	 */
	public void streamRead(CFileObjectInputStream inStream) throws IOException {
		int auxVersion = inStream.readInt();
		int auxVersion2 = -1;

		// Clears the image first, so an unrecognised leading marker leaves an empty image.
		init();
		switch (auxVersion) {
		case 7102:
			dataIsImagenValid = inStream.readBoolean();
			if (dataIsImagenValid) {
				setImageBytes(inStream.readBytesRepeated());
				// The arguments are read left to right, width before height, matching streamWrite.
				// Both ints are read even if setImageBytes failed, which keeps the stream aligned.
				doResize(inStream.readInt(), inStream.readInt());
			}
			auxVersion2 = inStream.readInt();
			break;
		default:
			auxVersion2 = -1;
			break;
		}
		// Passes both markers so checkVersion can compare them with 7102.
		inStream.checkVersion(this, auxVersion, auxVersion2, 7102);
	}
}

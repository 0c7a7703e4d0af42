/*
 * Offers the one FilePrintService as the default and only printer; multi-document lookups always
 * give an empty array.
 */
package standin.printer;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;

/**
 * Stand-in for the machine's printers: offers one print service, FilePrintService,
 * as the default printer. Found through META-INF/services/javax.print.PrintServiceLookup.
 */
public class FilePrintServiceLookup extends PrintServiceLookup
{
	private static final FilePrintService SERVICE = new FilePrintService();

	public PrintService getDefaultPrintService()
	{
		return SERVICE;
	}

	public PrintService[] getPrintServices()
	{
		return new PrintService[] { SERVICE };
	}

	public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes)
	{
		if (flavor != null && !SERVICE.isDocFlavorSupported(flavor))
			return new PrintService[0];
		return getPrintServices();
	}

	public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes)
	{
		return new MultiDocPrintService[0];
	}
}

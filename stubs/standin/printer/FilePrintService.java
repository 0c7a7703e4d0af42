package standin.printer;

import java.io.File;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintServiceAttributeListener;

/**
 * Stand-in for a printer: a print service that takes the pages of a Java print job
 * (Pageable or Printable) and writes the text printed on them to a file, one line
 * of text a printed line and a form feed line after each page.
 * The file is the system property varpg.printer.file, by default
 * varpg-printer.txt in the temporary folder.
 */
public class FilePrintService implements PrintService
{
	public static final String NAME = "VARPG stand-in printer";

	private static final DocFlavor[] FLAVORS = { DocFlavor.SERVICE_FORMATTED.PAGEABLE,
			DocFlavor.SERVICE_FORMATTED.PRINTABLE };

	/** The file the printed lines go to. */
	public static File getOutputFile()
	{
		return new File(System.getProperty("varpg.printer.file",
				new File(System.getProperty("java.io.tmpdir"), "varpg-printer.txt").getPath()));
	}

	public String getName()
	{
		return NAME;
	}

	public DocPrintJob createPrintJob()
	{
		return new FileDocPrintJob(this);
	}

	public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener)
	{
	}

	public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener)
	{
	}

	public PrintServiceAttributeSet getAttributes()
	{
		HashPrintServiceAttributeSet set = new HashPrintServiceAttributeSet();
		set.add(new PrinterName(NAME, null));
		return set;
	}

	public <T extends PrintServiceAttribute> T getAttribute(Class<T> category)
	{
		if (category == PrinterName.class)
			return category.cast(new PrinterName(NAME, null));
		return null;
	}

	public DocFlavor[] getSupportedDocFlavors()
	{
		return FLAVORS.clone();
	}

	public boolean isDocFlavorSupported(DocFlavor flavor)
	{
		for (int i = 0; i < FLAVORS.length; i++)
			if (FLAVORS[i].equals(flavor))
				return true;
		return false;
	}

	public Class<?>[] getSupportedAttributeCategories()
	{
		return new Class<?>[0];
	}

	public boolean isAttributeCategorySupported(Class<? extends Attribute> category)
	{
		return false;
	}

	public Object getDefaultAttributeValue(Class<? extends Attribute> category)
	{
		return null;
	}

	public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor,
			AttributeSet attributes)
	{
		return null;
	}

	public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes)
	{
		return false;
	}

	public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes)
	{
		return null;
	}

	public ServiceUIFactory getServiceUIFactory()
	{
		return null;
	}
}

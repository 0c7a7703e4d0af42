/*
 * Draws a Swing component that is only a border: a titled border with a label for the
 * "FVDESGroupBox" part type, otherwise an etched border when the 3D extended style bit is set, or
 * a plain line border. The constructor takes its position, size, visibility, title color and font
 * from the part's ipc_Part. After that, the runtime reads and writes named attributes through
 * getAttributeType, the get*Value methods and the set*Value methods, which report problems by
 * setting rc.rc. The cached font fields and b_3DBorder are shared state: the getters report them,
 * and the setters rebuild fonts and borders from them.
 */
package com.ibm.varpg.parts;

/**
 * Of the interface methods, only getAttributeType, the int and string getters and the int and
 * string setters do any work; the rest return fixed values or have empty bodies.
 */
public class DGroupOrOutlineBox extends javax.swing.JComponent implements com.ibm.varpg.guiruntime.engine.IDControl
{
   /**
    * Supplies the part type that picks the border kind in every color, font and label branch, the
    * parent and part names, and v_Component for label substitution.
    */
   private com.ibm.varpg.guiruntime.engine.PartObject part_Object;

   /**
    * Holds the USERDATA text. It is only stored and returned and is never drawn.
    */
   private String str_UserData;

   /**
    * Holds the label after substitution. It is shown only in a group box's title, but LABEL
    * returns it for either part type.
    */
   private String str_Label;
   /**
    * These four fields mirror the title font so the FONT* getters can answer and a setter can
    * rebuild a whole font after changing one property. For outline boxes they keep their
    * constructor values of false, 0 and empty until a setter changes them.
    */
   private boolean b_IsBold;
   private boolean b_IsItalic;
   private int i_FontSize;
   private String str_FontName;
   /**
    * Set only when a non-group box is built with the 3D style bit. It tells the color code to cast
    * the border to EtchedBorder instead of LineBorder.
    */
   private boolean b_3DBorder;

   /**
    * Bit mask tested against ipc_Part.i_StylesExtended. For example, 0x00020001 & 0x00020000 is
    * nonzero, so the part gets an etched border.
    */
   private static int ExtendedStyle_border3D = 0x00020000;


   /**************************************/
   /*                                    */
   /*           Constructor              */
   /*                                    */
   /**************************************/
   public DGroupOrOutlineBox(com.ibm.varpg.guiruntime.engine.PartObject part_Object)
   {
      // Every field first gets a non-null default, and the part data then overrides some of them.
      super();

      /*
       * Initialize instance variables
       */
      this.part_Object = null;
      this.str_UserData = new String();
      this.str_Label = new String();
      this.b_IsBold = false;
      this.b_IsItalic = false;
      this.i_FontSize = 0;
      this.str_FontName = new String();
      this.b_3DBorder = false;

      /*
       * Set the IPCPart object
       */
      this.part_Object = part_Object;
      // The cast throws ClassCastException if the part object carries any other kind of IPC part.
      PGroupOrOutlineBox ipc_Part = (PGroupOrOutlineBox)part_Object.ipc_Part;

      /*
       * Set them attributes
       */
      if (this.part_Object.str_PartType.equals("FVDESGroupBox"))
      {
         if (ipc_Part.str_Label != null && ipc_Part.str_Label.length() != 0)
         {
            str_Label = ipc_Part.str_Label;

            // The raw label from the part data goes through v_Component's substitution before it
            // is stored and shown.
            str_Label = this.part_Object.v_Component.getSubstitutionString(str_Label);
         }
         else
         {
            str_Label = new String();
         }
         setBorder(javax.swing.BorderFactory.createTitledBorder(str_Label));
      }
      else if ((ipc_Part.i_StylesExtended & ExtendedStyle_border3D) != 0)
      {
         setBorder(javax.swing.BorderFactory.createEtchedBorder());
         b_3DBorder = true;
      }
      else
      {
         // The plain outline is drawn in the default title color taken from a new empty
         // TitledBorder, so it matches the color the look-and-feel gives group box titles.
         setBorder(javax.swing.BorderFactory.createLineBorder((new javax.swing.border.TitledBorder(new String())).getTitleColor()));
      }

      // Origin and extent come straight from the part data, in the parent's coordinates.
      setLocation(ipc_Part.i_OriginX, ipc_Part.i_OriginY);
      setSize(ipc_Part.i_ExtentX, ipc_Part.i_ExtentY);
      setVisible(ipc_Part.b_Visible);

      /*
       * Set GroupBox specific items
       */
      if (this.part_Object.str_PartType.equals("FVDESGroupBox"))
      {
         setEnabled(ipc_Part.b_Enabled);

         if (ipc_Part.b_DefaultForeColor == false)
         {
            // The cast holds because the group box path above installed a TitledBorder.
            javax.swing.border.TitledBorder border = (javax.swing.border.TitledBorder)getBorder();
            border.setTitleColor(com.ibm.varpg.util.VColor.colorFromInt(ipc_Part.i_ForeColor));
            setBorder(border);
         }

         if (ipc_Part.b_DefaultFont == false)
         {
            // Get Font for this widget
            java.awt.Font font = com.ibm.varpg.util.FontTranslator.getFont(ipc_Part.str_FontName, ipc_Part.b_FontBold, ipc_Part.b_FontItalic, ipc_Part.i_FontSize);

            // Set the Font for Border
            javax.swing.border.TitledBorder border = (javax.swing.border.TitledBorder)getBorder();
            // The cached fields are read back from the translated font, not from ipc_Part. If
            // FontTranslator changes the name or size, the getters report what is actually drawn.
            border.setTitleFont(font);

            // Keep the font info for later attribute requests
            b_IsBold = font.isBold();
            b_IsItalic = font.isItalic();
            i_FontSize = font.getSize();
            str_FontName = font.getName();

            // Set the Border
            setBorder(border);
         }
         else
         {
            // With the default font, the look-and-feel's title font is cached instead, so the
            // FONT* getters and later font setters start from what is on screen.
            javax.swing.border.TitledBorder border = (javax.swing.border.TitledBorder)getBorder();
            java.awt.Font font = border.getTitleFont();
            b_IsBold = font.isBold();
            b_IsItalic = font.isItalic();
            i_FontSize = font.getSize();
            str_FontName = font.getName();
         }
      }
   }

   /***************************************/
   /*                                     */
   /*           isDNotebookPage           */
   /*                                     */
   /***************************************/
   public boolean isDNotebookPage()
   {
      // This component is never a notebook page, so addPage does nothing.
      return false;
   }

   /***************************************/
   /*                                     */
   /*           addPage(Object)           */
   /*                                     */
   /***************************************/
   public void addPage(Object object)
   {
   }

   /******************************************/
   /*                                        */
   /*           getAttributeType()           */
   /*                                        */
   /******************************************/
   // Type: 2 = int, 3 = string. Access: 1 = get, 2 = set, 3 = get and set.
   public com.ibm.varpg.guiruntime.engine.AttributeType getAttributeType(String str_Attribute, com.ibm.varpg.guiruntime.engine.AccessType access, com.ibm.varpg.guiruntime.engine.OimRC rc)
   {
      // Each known attribute sets the type (2 = int, 3 = string) and, when access is non-null, its
      // access mode. An unknown name sets rc.rc to 2 and returns the object with its type unset.
      com.ibm.varpg.guiruntime.engine.AttributeType attribute_type = new com.ibm.varpg.guiruntime.engine.AttributeType();

      if      (str_Attribute.compareTo("BOTTOM") == 0)
      {
         attribute_type.type = 2;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("ENABLED") == 0)
      {
         attribute_type.type = 2;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("FONTBOLD") == 0)
      {
         attribute_type.type = 2;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("FONTITALIC") == 0)
      {
         attribute_type.type = 2;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("FONTNAME") == 0)
      {
         attribute_type.type = 3;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("FONTSIZE") == 0)
      {
         attribute_type.type = 2;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("FONTSTRIKE") == 0)
      {
         attribute_type.type = 2;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("FONTUNDER") == 0)
      {
         attribute_type.type = 2;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("FORECOLOR") == 0)
      {
         attribute_type.type = 2;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("FOREMIX") == 0)
      {
         attribute_type.type = 3;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("HEIGHT") == 0)
      {
         attribute_type.type = 2;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("LABEL") == 0)
      {
         attribute_type.type = 3;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("LEFT") == 0)
      {
         attribute_type.type = 2;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("PARENTNAME") == 0)
      {
         // PARENTNAME, PARTNAME and PARTTYPE are get-only (access 1) because they come from the
         // part object and have no setter branch.
         attribute_type.type = 3;
         if (access != null)
         {
            access.type = 1;
         }
      }
      else if (str_Attribute.compareTo("PARTNAME") == 0)
      {
         attribute_type.type = 3;
         if (access != null)
         {
            access.type = 1;
         }
      }
      else if (str_Attribute.compareTo("PARTTYPE") == 0)
      {
         attribute_type.type = 3;
         if (access != null)
         {
            access.type = 1;
         }
      }
      else if (str_Attribute.compareTo("REFRESH") == 0)
      {
         // REFRESH is set-only (access 2). It is an action handled by setIntValue, and getIntValue
         // has no branch for it.
         attribute_type.type = 2;
         if (access != null)
         {
            access.type = 2;
         }
      }
      else if (str_Attribute.compareTo("TOP") == 0)
      {
         attribute_type.type = 2;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("USERDATA") == 0)
      {
         attribute_type.type = 3;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("VISIBLE") == 0)
      {
         attribute_type.type = 2;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else if (str_Attribute.compareTo("WIDTH") == 0)
      {
         attribute_type.type = 2;
         if (access != null)
         {
            access.type = 3;
         }
      }
      else
      {
         // Unknown attribute
         rc.rc = 2;
      }
      return (attribute_type);
   }

   /*****************************************************/
   /*                                                   */
   /*           getByteArrayValue(S, OimRC)             */
   /*                                                   */
   /*****************************************************/
   public byte[] getByteArrayValue(String str_Attribute, com.ibm.varpg.guiruntime.engine.OimRC rc)
   {
      // Returns null for every attribute and leaves rc untouched, so byte-array reads report no
      // error.
      byte[] byte_Array = null;

      return (byte_Array);
   }

   /************************************************/
   /*                                              */
   /*           getIntValue(S, OimRC)              */
   /*                                              */
   /************************************************/
   public int getIntValue(String str_Attribute, com.ibm.varpg.guiruntime.engine.OimRC rc)
   {
      // Stays 0 for an unknown attribute, which is also flagged with rc.rc = 2.
      int valueInt = 0;

      if (str_Attribute.compareTo("BOTTOM") == 0)
      {
         // BOTTOM is derived as top plus height. For example, y 40 and height 100 give 140.
         valueInt = getY() + getHeight();
      }
      else if (str_Attribute.compareTo("ENABLED") == 0)
      {
         valueInt = (isEnabled() ? 1 : 0);
      }
      else if (str_Attribute.compareTo("FONTBOLD") == 0)
      {
         valueInt = (b_IsBold ? 1 : 0);
      }
      else if (str_Attribute.compareTo("FONTITALIC") == 0)
      {
         valueInt = (b_IsItalic ? 1 : 0);
      }
      else if (str_Attribute.compareTo("FONTSIZE") == 0)
      {
         valueInt = i_FontSize;
      }
      else if (str_Attribute.compareTo("FONTSTRIKE") == 0)
      {
         // Strike-through and underline are not supported, so both always read back as 0.
         valueInt = 0;
      }
      else if (str_Attribute.compareTo("FONTUNDER") == 0)
      {
         valueInt = 0;
      }
      else if (str_Attribute.compareTo("FORECOLOR") == 0)
      {
         // The border is cast to the class the constructor or the last FORECOLOR/FOREMIX setter
         // installed, chosen by part type and then b_3DBorder. The color is then turned into a
         // color index.
         if (part_Object.str_PartType.equals("FVDESGroupBox"))
         {
            valueInt = com.ibm.varpg.util.VColor.colorToIndex(((javax.swing.border.TitledBorder)getBorder()).getTitleColor());
         }
         else if (b_3DBorder)
         {
            // The etched highlight color is read with this component, so a border created without
            // an explicit highlight reports the color derived from the component.
            valueInt = com.ibm.varpg.util.VColor.colorToIndex(((javax.swing.border.EtchedBorder)getBorder()).getHighlightColor(this));
         }
         else
         {
            valueInt = com.ibm.varpg.util.VColor.colorToIndex(((javax.swing.border.LineBorder)getBorder()).getLineColor());
         }
      }
      else if (str_Attribute.compareTo("HEIGHT") == 0)
      {
         valueInt = getHeight();
      }
      else if (str_Attribute.compareTo("LEFT") == 0)
      {
         valueInt = getX();
      }
      else if (str_Attribute.compareTo("TOP") == 0)
      {
         valueInt = getY();
      }
      else if (str_Attribute.compareTo("VISIBLE") == 0)
      {
         valueInt = (isVisible() ? 1 : 0);
      }
      else if (str_Attribute.compareTo("WIDTH") == 0)
      {
         valueInt = getWidth();
      }
      else
      {
         // Unknown attribute
         rc.rc = 2;
      }
      return (valueInt);
   }

   /*******************************************************/
   /*                                                     */
   /*           getStringValue(String, OimRC)             */
   /*                                                     */
   /*******************************************************/
   public String getStringValue(String str_Attribute, com.ibm.varpg.guiruntime.engine.OimRC rc)
   {
      // Stays null for an unknown attribute, which is also flagged with rc.rc = 2.
      String valueString = null;

      if (str_Attribute.compareTo("FONTNAME") == 0)
      {
         valueString = str_FontName;
      }
      else if (str_Attribute.compareTo("FOREMIX") == 0)
      {
         if (part_Object.str_PartType.equals("FVDESGroupBox"))
         {
            valueString = com.ibm.varpg.util.VColor.colorToString(((javax.swing.border.TitledBorder)getBorder()).getTitleColor());
         }
         else if (b_3DBorder)
         {
            valueString = com.ibm.varpg.util.VColor.colorToString(((javax.swing.border.EtchedBorder)getBorder()).getHighlightColor(this));
         }
         else
         {
            valueString = com.ibm.varpg.util.VColor.colorToString(((javax.swing.border.LineBorder)getBorder()).getLineColor());
         }
      }
      else if (str_Attribute.compareTo("LABEL") == 0)
      {
         // Returns the substituted label, not the text passed to the last setter.
         valueString = str_Label;
      }
      else if (str_Attribute.compareTo("PARENTNAME") == 0)
      {
         // The three name attributes return new String copies of the part object's fields.
         valueString = new String(part_Object.str_ParentName);
      }
      else if (str_Attribute.compareTo("PARTNAME") == 0)
      {
         valueString = new String(part_Object.str_PartName);
      }
      else if (str_Attribute.compareTo("PARTTYPE") == 0)
      {
         valueString = new String(part_Object.str_PartType);
      }
      else if (str_Attribute.compareTo("USERDATA") == 0)
      {
         valueString = str_UserData;
      }
      else
      {
         // Unknown attribute
         rc.rc = 2;
      }
      return (valueString);
   }

   /********************************************/
   /*                                          */
   /*           isFieldExit()                  */
   /*                                          */
   /********************************************/
   public boolean isFieldExit()
   {
      return (false);
   }

   /**********************************************/
   /*                                            */
   /*           setButtonGroup(ButtonGroup)      */
   /*                                            */
   /**********************************************/
   public void setButtonGroup(javax.swing.ButtonGroup buttonGroup)
   {
   }

   /*****************************************************/
   /*                                                   */
   /*           setByteArrayValue(S, B[], OimRC)        */
   /*                                                   */
   /*****************************************************/
   public void setByteArrayValue(String str_Attribute, byte[] byte_Array, com.ibm.varpg.guiruntime.engine.OimRC rc)
   {
   }

   /**************************************/
   /*                                    */
   /*           setFontToDefault()       */
   /*                                    */
   /**************************************/
   public void setFontToDefault()
   {
   }

   /************************************************/
   /*                                              */
   /*           setIntValue(S, I, OimRC)           */
   /*                                              */
   /************************************************/
   public void setIntValue(String str_Attribute, int value, com.ibm.varpg.guiruntime.engine.OimRC rc)
   {
      // Each geometry setter changes one coordinate or dimension and keeps the rest.
      if (str_Attribute.compareTo("BOTTOM") == 0)
      {
         java.awt.Dimension size = getSize();
         java.awt.Point point = getLocation();
         // BOTTOM keeps the height and moves the top edge. For example, value 140 with height 100
         // puts y at 40.
         point.y = value - size.height;

         // A visible component is hidden during the move and shown again afterward. A hidden one
         // is moved without changing its visibility.
         boolean b_Visible = isVisible();
         if (b_Visible)
         {
            setVisible(false);
         }
         setLocation(point);

         if (b_Visible)
         {
            setVisible(true);
         }
      }
      else if (str_Attribute.compareTo("ENABLED") == 0)
      {
         // Only 1 enables. Any other value, such as 2 or -1, disables the component without an
         // error.
         setEnabled((value == 1 ? true : false));
      }
      else if (str_Attribute.compareTo("FONTBOLD") == 0 ||
               str_Attribute.compareTo("FONTITALIC") == 0 ||
               str_Attribute.compareTo("FONTSIZE") == 0)
      {
         // Exactly one cached field changes, then a new font is built from all four cached values,
         // so the other properties carry over.
         if (str_Attribute.compareTo("FONTBOLD") == 0)
         {
            b_IsBold = (value == 1 ? true : false);
         }
         else if (str_Attribute.compareTo("FONTITALIC") == 0)
         {
            b_IsItalic = (value == 1 ? true : false);
         }
         else if (str_Attribute.compareTo("FONTSIZE") == 0)
         {
            i_FontSize = value;
         }

         // Get Font for this widget
         java.awt.Font font = com.ibm.varpg.util.FontTranslator.getFont(str_FontName, b_IsBold, b_IsItalic, i_FontSize);

         // Set the Font for Border
         if (part_Object.str_PartType.equals("FVDESGroupBox"))
         {
            // For outline boxes, only the cached fields change, because no border shows a font.
            // The FONT* getters still reflect the new values.
            javax.swing.border.TitledBorder border = (javax.swing.border.TitledBorder)getBorder();
            border.setTitleFont(font);
            setBorder(border);
         }

         // repaint the widget
         repaint();
      }
      else if (str_Attribute.compareTo("FONTSTRIKE") == 0 ||
               str_Attribute.compareTo("FONTUNDER") == 0)
      {
         // Accepted but has no effect
      }
      else if (str_Attribute.compareTo("FORECOLOR") == 0)
      {
         // Only color indexes 0 through 15 are accepted. For example, 16 leaves the border
         // unchanged and sets rc.rc to 39.
         if (value >= 0 && value <= 15)
         {
            if (part_Object.str_PartType.equals("FVDESGroupBox"))
            {
               javax.swing.border.TitledBorder border = (javax.swing.border.TitledBorder)getBorder();
               border.setTitleColor(com.ibm.varpg.util.VColor.colorFromIndex(value));

               setBorder(border);
            }
            else if (b_3DBorder)
            {
               // A new etched border replaces the highlight color and keeps the old shadow color,
               // read from the current border.
               setBorder(new javax.swing.border.EtchedBorder(com.ibm.varpg.util.VColor.colorFromIndex(value), ((javax.swing.border.EtchedBorder)getBorder()).getShadowColor(this)));
            }
            else
            {
               // A new line border replaces the old one with the default one-pixel thickness.
               setBorder(new javax.swing.border.LineBorder(com.ibm.varpg.util.VColor.colorFromIndex(value)));
            }

            repaint();
         }
         else
         {
            // Invalid attribute value
            rc.rc = 39;
         }
      }
      else if (str_Attribute.compareTo("HEIGHT") == 0)
      {
         // A negative height is rejected with rc.rc = 39, while 0 is accepted. The same rule
         // applies to WIDTH.
         if (value >= 0)
         {
            java.awt.Dimension size = getSize();
            size.height = value;

            boolean b_Visible = isVisible();
            if (b_Visible)
            {
               setVisible(false);
            }
            setSize(size);

            if (b_Visible)
            {
               setVisible(true);
            }
         }
         else
         {
            rc.rc = 39;
         }
      }
      else if (str_Attribute.compareTo("LEFT") == 0)
      {
         // LEFT and TOP have no range check, so negative coordinates are applied as given.
         java.awt.Point point = getLocation();
         point.x = value;

         boolean b_Visible = isVisible();
         if (b_Visible)
         {
            setVisible(false);
         }
         setLocation(point);

         if (b_Visible)
         {
            setVisible(true);
         }
      }
      else if (str_Attribute.compareTo("REFRESH") == 0)
      {
         // Only 1 triggers an immediate repaint of the visible area. Other values are ignored
         // without setting rc.
         if (value == 1)
         {
            paintImmediately(getVisibleRect());
         }
      }
      else if (str_Attribute.compareTo("TOP") == 0)
      {
         java.awt.Point point = getLocation();
         point.y = value;

         boolean b_Visible = isVisible();
         if (b_Visible)
         {
            setVisible(false);
         }
         setLocation(point);

         if (b_Visible)
         {
            setVisible(true);
         }
      }
      else if (str_Attribute.compareTo("VISIBLE") == 0)
      {
         // Only 1 shows the component, and any other value hides it.
         setVisible((value == 1 ? true : false));
      }
      else if (str_Attribute.compareTo("WIDTH") == 0)
      {
         // The width changes while the height and location stay as they are.
         if (value >= 0)
         {
            java.awt.Dimension size = getSize();
            size.width = value;

            boolean b_Visible = isVisible();
            if (b_Visible)
            {
               setVisible(false);
            }
            setSize(size);

            if (b_Visible)
            {
               setVisible(true);
            }
         }
         else
         {
            rc.rc = 39;
         }
      }
      else
      {
         // Unknown attribute
         rc.rc = 2;
      }
   }

   /****************************************************************/
   /*                                                              */
   /*           setPageContent(java.awt.Component)                 */
   /*                                                              */
   /****************************************************************/
   public void setPageContent(java.awt.Component component)
   {
   }

   /***********************************************/
   /*                                             */
   /*           setStringValue(S, S, OimRC)       */
   /*                                             */
   /***********************************************/
   public void setStringValue(String str_Attribute, String str_String, com.ibm.varpg.guiruntime.engine.OimRC rc)
   {
      // The cache stores the name of the translated font, not the requested text, so a later
      // FONTNAME read may return a different name than the one set.
      if (str_Attribute.compareTo("FONTNAME") == 0)
      {
         // Get Font for this widget
         java.awt.Font font = com.ibm.varpg.util.FontTranslator.getFont(str_String, b_IsBold, b_IsItalic, i_FontSize);
         str_FontName = font.getName();

         // Set the Font for Border
         if (part_Object.str_PartType.equals("FVDESGroupBox"))
         {
            javax.swing.border.TitledBorder border = (javax.swing.border.TitledBorder)getBorder();
            border.setTitleFont(font);
            setBorder(border);
         }

         repaint();
      }
      else if (str_Attribute.compareTo("FOREMIX") == 0)
      {
         // Unlike FORECOLOR, FOREMIX takes a color string converted by VColor and has no range
         // check here. It follows the same three border cases.
         if (part_Object.str_PartType.equals("FVDESGroupBox"))
         {
            javax.swing.border.TitledBorder border = (javax.swing.border.TitledBorder)getBorder();
            border.setTitleColor(com.ibm.varpg.util.VColor.colorFromString(str_String));

            setBorder(border);
         }
         else if (b_3DBorder)
         {
            setBorder(new javax.swing.border.EtchedBorder(com.ibm.varpg.util.VColor.colorFromString(str_String), ((javax.swing.border.EtchedBorder)getBorder()).getShadowColor(this)));
         }
         else
         {
            setBorder(new javax.swing.border.LineBorder(com.ibm.varpg.util.VColor.colorFromString(str_String)));
         }

         repaint();
      }
      else if (str_Attribute.compareTo("LABEL") == 0)
      {
         // A null or empty value leaves the stored label as it was. The title is still reset to
         // that current label, so setting "" keeps the previous text.
         if (str_String != null && str_String.length() > 0)
         {
            str_Label = str_String;

            str_Label = part_Object.v_Component.getSubstitutionString(str_Label);
         }

         // Set the Label
         if (part_Object.str_PartType.equals("FVDESGroupBox"))
         {
            javax.swing.border.TitledBorder border = (javax.swing.border.TitledBorder)getBorder();
            border.setTitle(str_Label);
            setBorder(border);
         }

         // repaint the widget
         repaint();
      }
      else if (str_Attribute.compareTo("USERDATA") == 0)
      {
         // The value is copied into a new String, so a null value throws NullPointerException from
         // the String constructor.
         str_UserData = new String(str_String);
      }
      else
      {
         // Unknown attribute
         rc.rc = 2;
      }
   }

   /******************************************/
   /*                                        */
   /*           setVoidValue(S, OimRC)       */
   /*                                        */
   /******************************************/
   public void setVoidValue(String str_Attribute, com.ibm.varpg.guiruntime.engine.OimRC rc)
   {
   }

   /***********************************************/
   /*                                             */
   /*           showToolTips(boolean)             */
   /*                                             */
   /***********************************************/
   public void showToolTips(boolean show)
   {
   }
}

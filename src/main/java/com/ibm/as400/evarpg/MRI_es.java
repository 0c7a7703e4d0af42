/*
 * Supplies Spanish text for a fixed set of string keys through the standard
 * java.util.ResourceBundle mechanism. The class extends ListResourceBundle, whose lookup reads the
 * key/value pairs that getContents hands back from the one static resources table. Under the
 * standard bundle naming rule, the _es suffix lets ResourceBundle.getBundle choose this class for
 * Spanish locales when asked for base name MRI in this package. Keys not found here fall through
 * to the less specific parent bundles. The table holds dialog labels and buttons, event and
 * property names with their descriptions, exception messages, job list labels and system pool
 * descriptions, and nothing in the class changes after class initialization.
 */
package com.ibm.as400.evarpg;

import java.util.ListResourceBundle;

/**
Tabla de recursos soportada.
**/
public class MRI_es extends ListResourceBundle
{
  /**
   * A compile-time constant, because it is static final and set from a literal, so Java copies its
   * text into any class that reads it. Changing the text therefore means recompiling those readers
   * as well. It is package-private, so only classes in this package can name it.
   */
  static final String copyright = "(C)Copyright IBM Corp. 1997, 1998";

  /**
   * ListResourceBundle calls this to obtain the pairs it indexes by key. The method does no work
   * of its own and returns the static array itself rather than a copy, so every call and every
   * instance see the very same rows. Because the base class builds its lookup from these pairs, a
   * row added to resources becomes reachable through getString or getObject with no change here.
   */
  public Object[][] getContents()
  {
    // The field is declared below this method, which Java allows. Static initializers run when the
    // class is initialized, before any instance exists that could call getContents, so this read
    // never sees the array unset.
    return resources;
  }

  /**
   * Each inner array is one row of the form {key, value}, and the base class requires the key to
   * be a String. getObject returns the value, and getString casts that value to String. Lookup
   * goes by key, so row order and the blank and comment lines between groups only aid reading.
   * EVT_DESC_ and PROP_DESC_ values are Spanish, but their EVT_NAME_ and PROP_NAME_ partners stay
   * as untranslated identifiers such as propertyChange. Tokens like &0 come back verbatim. A key
   * absent here and from every parent bundle makes getString throw MissingResourceException.
   */
  private static final Object[][] resources = {
   
  //
  // CONSTANTS
  //
  { "EDIT_FAIL_CREATE",               "fallar o crear" },
  { "EDIT_OPEN_CREATE",               "abrir o crear" },
  { "EDIT_OPEN_FAIL",                 "abrir o fallar" },
  { "EDIT_REPLACE_CREATE",            "sustituir o crear" },
  { "EDIT_REPLACE_FAIL",              "sustituir o fallar" },
  { "EDIT_SHARE_ALL",                 "compartir con todo" },
  { "EDIT_SHARE_READERS",             "compartir con lectores" },
  { "EDIT_SHARE_WRITERS",             "compartir con transcriptores" },
  { "EDIT_SHARE_NONE",                "compartir con ninguno" },
  { "EDIT_FONTPELDENSITY_NONE",       "Sin filtro" },
  { "EDIT_FONTPELDENSITY_240",        "240 puntos por pulgada" },
  { "EDIT_FONTPELDENSITY_300",        "300 puntos por pulgada" },

  // Dialog constants
  { "DLG_CONFIRM_LABEL",             "Confirmar:" },
  { "DLG_PASSWORD_LABEL",            "Contraseña:" },
  { "DLG_PASSWORDS_LABEL",           "Contraseñas" },
  { "DLG_NEW_LABEL",                 "Nueva:" },
  { "DLG_OLD_LABEL",                 "Antigua:" },
  { "DLG_SYSTEM_LABEL",              "Sistema:" },
  { "DLG_USER_ID_LABEL",             "ID de usuario:" },

  { "DLG_ABORT_BUTTON",              "Cancelación anómala" },
  { "DLG_CANCEL_BUTTON",             "Cancelar" },
  { "DLG_HELP_BUTTON",               "Ayuda" },
  { "DLG_IGNORE_BUTTON",             "Ignorar" },
  { "DLG_NO_BUTTON",                 "No" },
  { "DLG_OK_BUTTON",                 "Aceptar" },
  { "DLG_RETRY_BUTTON",              "Reintentar" },
  { "DLG_YES_BUTTON",                "Sí" },

  { "DLG_CACHE_PASSWORD_CHECK_BOX",  "Guardar contraseña" },        

  { "DLG_DEFAULT_PASSWORD_CHECK_BOX",    "ID de usuario por omisión" },
  { "DLG_DEFAULT_USER_EXISTS",           "Ya existe un usuario por omisión para este sistema." },
  { "DLG_SET_DEFAULT_USER_FAILED",       "El usuario por omisión no se ha cambiado." },

  { "DLG_SIGNON_TITLE",              "Iniciar sesión en AS/400" },
  { "DLG_CHANGE_PASSWORD_TITLE",     "Cambiar contraseña AS/400" },

  { "DLG_MISSING_USERID",            "Falta ID de usuario o contraseña." },
  { "DLG_MISSING_PASSWORD",          "Falta ID de usuario, contraseña antigua o nueva." },
  { "DLG_INVALID_USERID",            "El ID de usuario no es válido." },

  { "DLG_CHANGE_PASSWORD_PROMPT",    "¿Desea cambiar ahora la contraseña?" },

  { "DLG_ADD",        "Añadir" },
  { "DLG_REMOVE",     "Eliminar" },
  { "DLG_LENGTH",     "Longitud" },
  { "DLG_POS",        "Posiciones decimales" },
  { "DLG_DIGITS",     "Número de dígitos" },
  { "DLG_TYPE",       "Tipo" },

  { "DLG_FLOAT4",        "Flotante 4" },
  { "DLG_FLOAT8",        "Flotante 8" },
  { "DLG_BIN2",          "Binario 2" },
  { "DLG_BIN4",          "Binario 4" },
  { "DLG_BYTEARRAY",     "Matriz de bytes" },
  { "DLG_PACKEDDECIMAL", "Decimal empaquetado" },
  { "DLG_TEXT",          "Texto" },
  { "DLG_ZONEDDECIMAL",  "Decimal con zona" },
  { "DLG_ARRAY",         "Matriz" },
  { "DLG_STRUCTURE",     "Estructura" },
  { "DLG_OTHERTYPE",     "Otros" },
  { "DLG_TYPE",          "Tipo de datos AS400" },

  // Password Warning message resource
  { "DLG_PASSWORD_EXP_WARNING", "La contraseña caducará dentro de &0 días." },
  //
  // EVENT DESCRIPTIONS
  //
  { "EVT_DESC_ACTION_COMPLETED",                  "La acción se ha completado." },
  { "EVT_NAME_ACTION_COMPLETED",                  "actionCompleted" },

  { "EVT_DESC_AS400CERTIFICATE_EVENT",            "Se ha producido un evento de certificado de AS/400." },
  { "EVT_NAME_AS400CERTIFICATE_EVENT",            "AS400Certificate" },

  { "EVT_DESC_AS400FILE_RECORD_DESCRIPTION",      "Se ha producido un evento AS400FileRecordDescription." },
  { "EVT_NAME_AS400FILE_RECORD_DESCRIPTION",      "AS400FileRecordDescription" },

  { "EVT_DESC_CONNECTION_CONNECTED",              "Conectado al AS/400." },
  { "EVT_NAME_CONNECTION_CONNECTED",              "connected" },

  { "EVT_DESC_CONNECTION_EVENT",                  "Se ha producido un evento de conexión." },
  { "EVT_NAME_CONNECTION_EVENT",                  "connection" },

  { "EVT_DESC_FIELD_MODIFIED",                    "Ha cambiado un campo." },
  { "EVT_NAME_FIELD_MODIFIED",                    "fieldModified" },

  { "EVT_DESC_FILE_EVENT",                        "Se ha producido un evento de archivo." },
  { "EVT_NAME_FILE_EVENT",                        "fileEvent" },

  { "EVT_DESC_OUTQ_EVENT",                        "Se ha producido un evento de cola de salida." },
  { "EVT_NAME_OUTQ_EVENT",                        "outputQueue" },

  { "EVT_DESC_PROPERTY_CHANGE",                   "Ha cambiado una propiedad enlazada." },
  { "EVT_NAME_PROPERTY_CHANGE",                   "propertyChange" },

  { "EVT_DESC_PROPERTY_VETO",                     "Ha cambiado una propiedad restringida." },
  { "EVT_NAME_PROPERTY_VETO",                     "vetoableChange" },

  { "EVT_DESC_RECORD_DESCRIPTION_EVENT",          "Se ha añadido una descripción de campo." },
  { "EVT_NAME_RECORD_DESCRIPTION_EVENT",          "recordDescription" },


  { "EVT_DESC_DQ_DATA_EVENT",                     "Se ha producido un evento de datos de cola de datos." },
  { "EVT_NAME_DQ_DATA_EVENT",                     "dataQueueDataEvent" },


  { "EVT_DESC_DQ_OBJECT_EVENT",                   "Se ha producido un evento de objeto de cola de datos." },
  { "EVT_NAME_DQ_OBJECT_EVENT",                   "dataQueueObjectEvent" },

  { "EVT_DESC_PRINT_OBJECT_EVENT",                "Se ha producido un evento de lista de objetos de impresión." },
  { "EVT_NAME_PRINT_OBJECT_EVENT",                "printObjectList" },

  { "EVT_DESC_US_EVENT",                   "Se ha producido un evento de espacio de usuario." },
  { "EVT_NAME_US_EVENT",                   "userSpaceEvent" },

  { "EVT_DESC_DA_EVENT",                   "Se ha producido un evento de área de datos." },
  { "EVT_NAME_DA_EVENT",                   "dataAreaEvent" },

  { "EVT_DESC_SV_EVENT",                   "Se ha producido un evento de valor del sistema." },
  { "EVT_NAME_SV_EVENT",                   "systemValueEvent" },

  //
  // EXCEPTION DESCRIPTIONS
  //
  { "EXC_ACCESS_DENIED",                       "Se ha denegado el acceso a la petición." },
  { "EXC_AS400_ERROR",                         "Se ha producido un error en el AS/400." },
  { "EXC_ATTRIBUTE_NOT_VALID",                 "El nombre de atributo no es válido." },
  { "EXC_CERTIFICATE_ALREADY_ADDED",           "Ya existe asociación de certificado." },
  { "EXC_CERTIFICATE_NOT_FOUND",               "No se ha encontrado el certificado." },
  { "EXC_CERTIFICATE_NOT_VALID",               "El certificado o el tipo de certificado no es válido." },
  { "EXC_COMMITMENT_CONTROL_ALREADY_STARTED",  "El control de compromiso ya se ha iniciado." },
  { "EXC_COMMUNICATIONS_ERROR",                "Se ha producido un error en las comunicaciones." },
  { "EXC_CONNECT_FAILED",                      "Ha fallado la conexión." },
  { "EXC_CONNECTION_DROPPED",                  "La conexión se ha desactivado inesperadamente." },
  { "EXC_CONNECTION_NOT_ACTIVE",               "La conexión no está activa." },
  { "EXC_CONNECTION_NOT_ESTABLISHED",          "No es posible establecer una conexión." },
  { "EXC_CONNECTION_NOT_VALID",                "La conexión no es válida." },
  { "EXC_CONNECTION_PORT_CANNOT_CONNECT_TO",   "No es posible conectarse al puerto." },
  { "EXC_DATA_AREA_CHARACTER",                 "Se ha intentado utilizar un área de datos de tipo carácter con un objeto de área de datos no de tipo carácter." },
  { "EXC_DATA_AREA_DECIMAL",                   "Se ha intentado utilizar un área de datos de tipo decimal con un objeto de área de datos no de tipo decimal." },
  { "EXC_DATA_AREA_LOGICAL",                   "Se ha intentado utilizar un área de datos de tipo lógico con un objeto de área de datos no de tipo lógico." },
  { "EXC_DATA_NOT_VALID",                      "Los datos no son válidos." },
  { "EXC_DATA_QUEUE_KEYED",                    "Se ha intentado utilizar una cola por clave con un objeto de cola de datos no por clave." },
  { "EXC_DATA_QUEUE_NOT_KEYED",                "Se ha intentado utilizar una cola de datos no por clave con un objeto de cola de datos por clave." },
  { "EXC_DATA_STREAM_LEVEL_NOT_VALID",         "El nivel de corriente de datos no es válido." },
  { "EXC_DATA_STREAM_SYNTAX_ERROR",            "Error de sintaxis en la corriente de datos." },
  { "EXC_DATA_STREAM_UNKNOWN",                 "La corriente de datos no es conocida." },
  { "EXC_DIRECTORY_ENTRY_ACCESS_DENIED",       "Se ha denegado el acceso de entrada del directorio." },
  { "EXC_DIRECTORY_ENTRY_DAMAGED",             "La entrada del directorio está dañada." },
  { "EXC_DIRECTORY_ENTRY_EXISTS",              "La entrada del directorio existe." },
  { "EXC_DIRECTORY_NAME_NOT_VALID",            "El nombre de directorio no es válido." },
  { "EXC_DIRECTORY_NOT_EMPTY",                 "El directorio no está vacío." },
  { "EXC_DISCONNECT_RECEIVED",                 "Petición de desconexión recibida, conexión terminada." },
  { "EXC_EXIT_POINT_PROCESSING_ERROR",         "Se ha producido un error al procesar el punto de salida." },
  { "EXC_EXIT_PROGRAM_CALL_ERROR",             "Se ha producido un error al llamar al programa de salida." },
  { "EXC_EXIT_PROGRAM_DENIED_REQUEST",         "El programa de salida ha denegado la petición." },
  { "EXC_EXIT_PROGRAM_ERROR",                  "Se ha producido un error en el programa de salida." },
  { "EXC_EXIT_PROGRAM_NOT_AUTHORIZED",         "El usuario no tiene autorización sobre el programa de salida." },
  { "EXC_EXIT_PROGRAM_NOT_FOUND",              "No ha podido encontrarse el programa de salida." },
  { "EXC_EXIT_PROGRAM_NUMBER_NOT_VALID",       "El número de programas de salida no es válido." },
  { "EXC_EXIT_PROGRAM_RESOLVE_ERROR",          "Se ha producido un error al resolver en el programa de salida." },
  { "EXC_FIELD_NOT_FOUND",                     "No se ha encontrado el campo." },
  { "EXC_FILE_END",                            "Se ha llegado al final del archivo." },
  { "EXC_FILE_IN_USE",                         "El archivo se está utilizando." },
  { "EXC_FILE_NOT_FOUND",                      "No se ha encontrado el archivo." },
  { "EXC_FILES_NOT_AVAILABLE",                 "No hay más archivos disponibles." },
  { "EXC_FILE_SUBSTREAM_IN_USE",               "La subcorriente se está utilizando." },
  { "EXC_HANDLE_NOT_VALID",                    "El handle no es válido." },
  { "EXC_INTERNAL_ERROR",                      "Se ha producido un error interno." },
  { "EXC_LENGTH_NOT_VALID",                    "La longitud no es válida." },
  { "EXC_LIBRARY_AUTHORITY_INSUFFICIENT",      "El usuario no tiene autorización sobre la biblioteca." },
  { "EXC_LIBRARY_DOES_NOT_EXIST",              "La biblioteca no existe." },
  { "EXC_LIBRARY_LENGTH_NOT_VALID",            "La longitud del nombre de biblioteca no es válida." },
  { "EXC_LIBRARY_SPECIFICATION_NOT_VALID",     "La biblioteca no se ha especificado correctamente." },
  { "EXC_LOCK_VIOLATION",                      "Se ha producido una violación de bloqueo." },
  { "EXC_MEMBER_LENGTH_NOT_VALID",             "La longitud del nombre de miembro no es válida." },
  { "EXC_MEMBER_WITHOUT_FILE",                 "El miembro no está contenido en un archivo." },
  { "EXC_OBJECT_ALREADY_EXISTS",               "El objeto ya existe." },
  { "EXC_OBJECT_AUTHORITY_INSUFFICIENT",       "El usuario no tiene autorización sobre el objeto." },
  { "EXC_OBJECT_CANNOT_BE_OPEN",               "El objeto no puede estar en estado abierto." },
  { "EXC_OBJECT_DOES_NOT_EXIST",               "El objeto no existe." },
  { "EXC_OBJECT_LENGTH_NOT_VALID",             "La longitud del nombre de objeto no es válida." },
  { "EXC_OBJECT_MUST_BE_OPEN",                 "El objeto debe estar abierto." },
  { "EXC_OBJECT_TYPE_NOT_VALID",               "El tipo de objeto no es válido." },
  { "EXC_OBJECT_TYPE_UNKNOWN",                 "El tipo de objeto es desconocido." },
  { "EXC_PARAMETER_NOT_SUPPORTED",             "El parámetro no está soportado." },
  { "EXC_PARAMETER_VALUE_NOT_SUPPORTED",       "El valor de parámetro no está soportado." },
  { "EXC_PARAMETER_VALUE_NOT_VALID",           "El valor de parámetro no es válido." },
  { "EXC_PASSWORD_CHANGE_REQUEST_NOT_VALID",   "La petición de cambio de contraseña no es válida." },
  { "EXC_PASSWORD_ERROR",                      "Error de contraseña." },
  { "EXC_PASSWORD_ENCRYPT_INVALID",            "El indicador de encriptado de contraseña no es válido." },
  { "EXC_PASSWORD_EXPIRED",                    "La contraseña ha caducado." },
  { "EXC_PASSWORD_IMPROPERLY_ENCRYPTED",       "La contraseña está encriptada de modo incorrecto." },
  { "EXC_PASSWORD_INCORRECT",                  "La contraseña es incorrecta." },
  { "EXC_PASSWORD_INCORRECT_USERID_DISABLE",   "La contraseña es incorrecta. El ID de usuario se inhabilitará después del próximo inicio de sesión incorrecto." },
  { "EXC_PASSWORD_LENGTH_NOT_VALID",           "La longitud de contraseña no es válida." },
  { "EXC_PASSWORD_NEW_ADJACENT_DIGITS",        "La contraseña nueva tiene dígitos adyacentes." },
  { "EXC_PASSWORD_NEW_CONSECUTIVE_REPEAT_CHARACTER", "La contraseña nueva contiene un carácter repetido consecutivamente." },
  { "EXC_PASSWORD_NEW_DISALLOWED",             "La contraseña nueva no está permitida." },
  { "EXC_PASSWORD_NEW_NO_ALPHABETIC",          "La contraseña nueva debe contener como mínimo un carácter alfabético." },
  { "EXC_PASSWORD_NEW_NO_NUMERIC",             "La contraseña nueva debe contener como mínimo un carácter numérico." },
  { "EXC_PASSWORD_NEW_NOT_VALID",              "La contraseña nueva no es válida." },
  { "EXC_PASSWORD_NEW_PREVIOUSLY_USED",        "La contraseña nueva se ha utilizado anteriormente." },
  { "EXC_PASSWORD_NEW_REPEAT_CHARACTER",       "La contraseña nueva contiene un carácter utilizado más de una vez." },
  { "EXC_PASSWORD_NEW_TOO_LONG",               "La contraseña nueva es demasiado larga." },
  { "EXC_PASSWORD_NEW_TOO_SHORT",              "La contraseña nueva es demasiado corta." },
  { "EXC_PASSWORD_NEW_USERID",                 "La contraseña nueva contiene el ID de usuario formando parte de la misma." },
  { "EXC_PASSWORD_NOT_MATCH",                  "La contraseña nueva y la contraseña de confirmación no coinciden." },
  { "EXC_PASSWORD_NOT_SET",                    "La contraseña no está establecida."},
  { "EXC_PASSWORD_OLD_NOT_VALID",              "La contraseña antigua no es válida." },
  { "EXC_PATH_NOT_FOUND",                      "No se ha encontrado el nombre de vía de acceso." },
  { "EXC_PATH_NOT_VALID",                      "El nombre de vía de acceso no es válido." },
  { "EXC_PROPERTY_NOT_CHANGED",                "La propiedad no se ha cambiado." },
  { "EXC_PROPERTY_NOT_SET",                    "La propiedad no está establecida." },
  { "EXC_PROTOCOL_ERROR",                      "Se ha producido un error de protocolo." },
  { "EXC_QSYS_PREFIX_MISSING",                 "El objeto no está en el sistema de archivos QSYS." },
  { "EXC_QSYS_SYNTAX_NOT_VALID",               "El objeto de la biblioteca QSYS se ha especificado incorrectamente." },
  { "EXC_RANDOM_SEED_REQUIRED",                "Es necesario un número generador aleatorio al efectuar la sustitución de contraseña." },
  { "EXC_RANDOM_SEED_EXCHANGE_INVALID",        "No es válida la petición de intercambio de número generador aleatorio." },
  { "EXC_RANDOM_SEED_INVALID",                 "Número generador aleatorio no válido." },
  { "EXC_RANGE_NOT_VALID",                     "El valor de parámetro está fuera del rango permitido." },
  { "EXC_REQUEST_DATA_ERROR",                  "Error en datos de petición." },
  { "EXC_REQUEST_DENIED",                      "Se ha denegado la petición." },
  { "EXC_REQUEST_ID_NOT_VALID",                "El ID de petición no es válido." },
  { "EXC_REQUEST_NOT_SUPPORTED",               "La petición no está soportada." },
  { "EXC_REQUEST_NOT_VALID",                   "La petición no es válida." },
  { "EXC_RESOURCE_LIMIT_EXCEEDED",             "Se ha excedido el límite de recursos." },
  { "EXC_RESOURCE_NOT_AVAILABLE",              "Recurso no disponible." },
  { "EXC_SECURITY_GENERAL",                    "Error de seguridad general." },
  { "EXC_SECURITY_INVALID_STATE",              "Error interno en el gestor de seguridad." },
  { "EXC_SEND_REPLY_INVALID",                  "El indicador de envío de respuesta no es válido." },
  { "EXC_SERVER_NOT_STARTED",                  "No es posible arrancar el servidor." },
  { "EXC_SHARE_VIOLATION",                     "Se ha producido una violación de compartimiento." },
  { "EXC_SIGNON_CANCELED",                     "Se ha cancelado el inicio de sesión." },
  { "EXC_SIGNON_CONNECT_FAILED",               "Ha fallado la conexión con el servidor de inicio de sesión." },
  { "EXC_SIGNON_REQUEST_NOT_VALID",            "La petición de inicio de sesión no es válida." },
  { "EXC_SPOOLED_FILE_NO_MESSAGE_WAITING",     "El archivo en spool no tiene ningún mensaje en espera." },
  { "EXC_START_SERVER_REQUEST_NOT_VALID",      "La petición de arrancar servidor no es válida. Puede ser que falte el ID de usuario o la contraseña." },
  { "EXC_START_SERVER_UNKNOWN_ERROR",          "Error desconocido al arrancar el servidor." },
  { "EXC_SYNTAX_ERROR",                        "Se ha producido un error de sintaxis." },
  { "EXC_SYSTEM_LEVEL_NOT_CORRECT",            "Es necesario un nivel correcto de OS/400." },
  { "EXC_TYPE_LENGTH_NOT_VALID",               "La longitud del tipo de objeto no es válida." },
  { "EXC_UNEXPECTED_RETURN_CODE",              "Código de retorno inesperado." },
  { "EXC_UNKNOWN",                             "Se ha producido un problema desconocido." },
  { "EXC_USERID_ERROR",                        "Error de ID de usuario." },
  { "EXC_USERID_LENGTH_NOT_VALID",             "La longitud del ID de usuario no es válida." },
  { "EXC_USERID_NOT_SET",                      "El ID de usuario no está establecido." },
  { "EXC_USERID_DISABLE",                      "El ID de usuario está inhabilitado." },
  { "EXC_USERID_UNKNOWN",                      "El ID de usuario es desconocido." },
  { "EXC_VALUE_CANNOT_CONVERT",                "El valor no puede convertirse." },
  { "EXC_VRM_NOT_VALID",                       "Versión Release Modificación no válido." },
  { "EXC_WRITER_JOB_ENDED",                    "El trabajo transcriptor ha finalizado." },
 

   //
   //  Following are UI strings for JobList
   //

  { "JOB_LIST_COMMAND",    "Mandato" },
  { "JOB_LIST_DELAY",      "Retardo" },
  { "JOB_LIST_GROUPJOB",   "Trabajo de grupo" },
  { "JOB_LIST_LOG",        "Anotaciones" },
  { "JOB_LIST_MENU",       "Menú" },
  { "JOB_LIST_SYSTEM",     "Sistema" },
  { "JOB_LIST_BATCH",      "Por lotes" },
  { "JOB_LIST_INTERACTIVE", "Interactivo" },
  { "JOB_LIST_SYSTEM_SCPF", "Sistema (SCPF)" },
  { "JOB_LIST_SUBSYSTEM_MONITOR", "Supervisor de subsistema" },
  { "JOB_LIST_AUTOSTART",   "Inicio automático" },
  { "JOB_LIST_WRITER",      "Transcriptor" },
  { "JOB_LIST_READER",      "Lector" }, 

  { "JOB_LIST_IMMEDIATE",   "Inmediato" },
  { "JOB_LIST_EVOKE",       "Evocar" }, 
  { "JOB_LIST_A36",         "Servidor máquina Advanced 36" },   
  { "JOB_LIST_PRESTART",    "Prearranque" },
  { "JOB_LIST_PRINT_DRIVER", "Controlador de impresión" },
  { "JOB_LIST_A36_MRT",      "Múltiples terminales solicitantes Sistema/36" },  
  { "JOB_LIST_ALTERNATE_SPOOL_USER",  "Usuario de spool alternativo" }, 

  { "JOB_LIST_SCHEDULED",  "planificado" },
  { "JOB_LIST_HELD",       "retenido" },
  { "JOB_LIST_READY_TO_SELECT", "listo para seleccionar" },

  //
  // PROPERTY DESCRIPTIONS
  //
  { "PROP_DESC_AFPR_FONTPELDENSITY_FILTER", "El filtro que selecciona recursos de font por su densidad de pel." },
  { "PROP_NAME_AFPR_FONTPELDENSITY_FILTER", "fontPelDensityFilter" },

  { "PROP_DESC_AFPR_NAME_FILTER", "El filtro que selecciona recursos de Funciones Avanzadas de Impresión por el nombre de sistema de archivos integrado." },
  { "PROP_NAME_AFPR_NAME_FILTER", "resourceFilter" },

  { "PROP_DESC_AFPR_SPLF_FILTER", "El filtro que selecciona recursos de Funciones Avanzadas de Impresión para el archivo en spool especificado." },
  { "PROP_NAME_AFPR_SPLF_FILTER", "spooledFileFilter" },

  { "PROP_DESC_APPEND", "Indica si un archivo existente se añade o sustituye." },
  { "PROP_NAME_APPEND_PROP", "append" },

  // AS400
  { "PROP_NAME_AS400_CCSID", "characterSetID" },
  { "PROP_DESC_AS400_CCSID", "Identificador de juego de caracteres codificado." },
  { "PROP_NAME_AS400_CONNECTED", "connected" },
  { "PROP_DESC_AS400_CONNECTED", "Conectado al AS/400." },
  { "PROP_NAME_AS400_GUI", "guiAvailable" },
  { "PROP_DESC_AS400_GUI", "Interfaz de usuario disponible." },
  { "PROP_NAME_AS400_SYSTEM", "systemName" },
  { "PROP_DESC_AS400_SYSTEM", "El nombre del AS/400." },
  { "PROP_NAME_AS400_DEFUSER", "useDefaultUserID" },
  { "PROP_DESC_AS400_DEFUSER", "Utilizar el ID de usuario por omisión para el inicio de sesión." },
  { "PROP_NAME_AS400_PWCACHE", "usePasswordCache" },
  { "PROP_DESC_AS400_PWCACHE", "Utilizar la antememoria de contraseña." },
  { "PROP_NAME_AS400_USERID", "userID" },
  { "PROP_DESC_AS400_USERID", "ID de usuario." },
  { "PROP_NAME_AS400_PASSWORD", "password" },
  { "PROP_DESC_AS400_PASSWORD", "Contraseña." },
  // AS400Array
  { "PROP_DESC_AS400ARRAY_SIZE", "El número de elementos de la matriz." },
  { "PROP_NAME_AS400ARRAY_SIZE", "numberOfElements" },
  { "PROP_DESC_AS400ARRAY_TYPE", "El tipo de la matriz." },
  { "PROP_NAME_AS400ARRAY_TYPE", "type" },
  // AS400Structure
  { "PROP_DESC_AS400STRUCTURE_MEMBERS", "Los tipos de datos de los miembros de la estructura." },
  { "PROP_NAME_AS400STRUCTURE_MEMBERS", "members" },
  { "PROP_DESC_EXISTENCE_OPTION", "Especifica qué hay que hacer si el archivo existe." },
  { "PROP_NAME_EXISTENCE_OPTION", "existenceOption" },
  { "PROP_NAME_FD", "FD" },
  { "PROP_DESC_FIELD_DESCRIPTIONS", "Las descripciones de campo para este formato de registro." },
  { "PROP_NAME_FIELD_DESCRIPTIONS", "fieldDescriptions" },
  { "PROP_DESC_FIELD_NAMES", "Los nombres de los campos de este formato de registro." },
  { "PROP_NAME_FIELD_NAMES", "fieldNames" },
  { "PROP_DESC_FIELDS", "Los valores de los campos de este registro." },
  { "PROP_NAME_FIELDS", "fields" },
  { "PROP_DESC_FILE_DESCRIPTOR", "Un descriptor de un archivo abierto." },
  { "PROP_NAME_FILE_DESCRIPTOR", "FD" },
  { "PROP_DESC_FILE_NAME", "El nombre del archivo." },
  { "PROP_NAME_FILE_NAME", "fileName" },
  { "PROP_DESC_KEY_FIELD_DESCRIPTIONS", "Las descripciones de campo clave para este formato de registro." },
  { "PROP_NAME_KEY_FIELD_DESCRIPTIONS", "keyFieldDescriptions" },
  { "PROP_DESC_KEY_FIELD_NAMES", "Los nombres de los campos clave de este formato de registro." },
  { "PROP_NAME_KEY_FIELD_NAMES", "keyFieldNames" },
  { "PROP_DESC_KEY_FIELDS", "Los valores de los campos clave de este registro." },
  { "PROP_NAME_KEY_FIELDS", "keyFields" },
  { "PROP_DESC_LIBRARY", "El nombre de la biblioteca en la que reside este objeto." },
  { "PROP_NAME_LIBRARY", "libraryName" },
  { "PROP_DESC_MEMBER", "El nombre del miembro de archivo." },
  { "PROP_NAME_MEMBER", "memberName" },
  { "PROP_DESC_MODE", "La modalidad de acceso." },
  { "PROP_NAME_MODE", "mode" }, 
  { "PROP_DESC_OBJECT", "El nombre del objeto AS/400." },
  { "PROP_NAME_OBJECT", "objectName" },

  { "PROP_DESC_OUTQ_NAME_FILTER", "El filtro que selecciona colas de salida por el nombre de sistema de archivos integrado." },
  { "PROP_NAME_OUTQ_NAME_FILTER", "queueFilter" },

  { "PROP_DESC_PATH", "El nombre del sistema de archivos integrado del objeto AS/400." },
  { "PROP_NAME_PATH", "path" },

  { "PROP_DESC_PRTD_NAME_FILTER", "El filtro que selecciona impresoras por el nombre de las mismas." },
  { "PROP_NAME_PRTD_NAME_FILTER", "printerFilter" },
  { "PROP_NAME_PRTD_NAME", "printerName" },
  { "PROP_DESC_PRTD_NAME", "El nombre de la impresora." },

  { "PROP_DESC_PRTF_NAME_FILTER", "El filtro que selecciona archivos de impresora por el nombre de sistema de archivos integrado." },
  { "PROP_NAME_PRTF_NAME_FILTER", "printerFileFilter" },

  { "PROP_DESC_RECORD_FORMAT", "El formato de registro del objeto." },
  { "PROP_NAME_RECORD_FORMAT", "recordFormat" },
  { "PROP_DESC_RECORD_FORMAT_NAME", "El nombre del formato de registro." },
  { "PROP_NAME_RECORD_FORMAT_NAME", "name" },
  { "PROP_DESC_RECORD_NAME", "El nombre del registro." },
  { "PROP_NAME_RECORD_NAME", "recordName" },
  { "PROP_DESC_RECORD_NUMBER", "El número del registro." },
  { "PROP_NAME_RECORD_NUMBER", "recordNumber" },
  { "PROP_DESC_SHARE_OPTION", "Especifica cómo se comparte el archivo." },
  { "PROP_NAME_SHARE_OPTION", "shareOption" },
  { "PROP_DESC_SPLF_FORMTYPE_FILTER", "El filtro que selecciona archivos en spool por el tipo de formulario." },
  { "PROP_NAME_SPLF_FORMTYPE_FILTER", "formTypeFilter" },

  { "PROP_DESC_SPLF_OUTQ_FILTER", "El filtro que selecciona archivos en spool por el nombre de sistema de archivos integrado de la cola de salida que los contiene." },
  { "PROP_NAME_SPLF_OUTQ_FILTER", "queueFilter" },

  { "PROP_DESC_SPLF_USER_FILTER", "El filtro que selecciona archivos en spool por el usuario que los ha creado." },
  { "PROP_NAME_SPLF_USER_FILTER", "userFilter" },

  { "PROP_DESC_SPLF_USERDATA_FILTER", "El filtro que selecciona archivos en spool por los datos de usuario." },
  { "PROP_NAME_SPLF_USERDATA_FILTER", "userDataFilter" },
 
  { "PROP_DESC_SYSTEM", "El sistema AS/400 en el que reside el objeto." },
  { "PROP_NAME_SYSTEM", "system" },
  { "PROP_DESC_TYPE", "El tipo de objeto AS/400." },
  { "PROP_NAME_TYPE", "objectType" },
  
  { "PROP_DESC_WRTJ_NAME_FILTER", "El filtro que selecciona trabajos transcriptores por el nombre de los mismos." },
  { "PROP_NAME_WRTJ_NAME_FILTER", "writerFilter" },
  { "PROP_DESC_WRTJ_OUTQ_FILTER", "El filtro que selecciona trabajos transcriptores por el nombre de sistema de archivos integrado de la cola de salida que se procesa." },
  { "PROP_NAME_WRTJ_OUTQ_FILTER", "queueFilter" },
  // Command and program call
  { "PROP_DESC_COMMAND", "El mandato que debe ejecutarse en el AS/400." },
  { "PROP_NAME_COMMAND", "command" },
  { "PROP_DESC_PROGRAM", "El nombre del sistema de archivos integrado del programa AS/400 que debe ejecutarse." },
  { "PROP_NAME_PROGRAM", "program" },
  { "PROP_DESC_SUCCESSFUL", "Indica si la acción solicitada ha sido satisfactoria." },
  { "PROP_NAME_SUCCESSFUL", "successful" },
  { "PROP_DESC_PARMLIST", "La lista de parámetros del programa AS/400." },
  { "PROP_NAME_PARMLIST", "parameterList" },
  { "PROP_DESC_PARMINPUT", "Los datos de entrada de un parámetro." },
  { "PROP_NAME_PARMINPUT", "inputData" },
  { "PROP_DESC_PARMOUTPUT", "Los datos de salida de un parámetro." },
  { "PROP_NAME_PARMOUTPUT", "outputData" },
  { "PROP_DESC_PARMOUTPUTLEN", "La longitud de los datos de salida devueltos para un parámetro." },
  { "PROP_NAME_PARMOUTPUTLEN", "outputDataLength" },
  // AS400Message
  { "PROP_DESC_MSGPATH", "El nombre del sistema de archivos integrado del archivo de mensajes AS/400 que contiene el mensaje." },
  { "PROP_NAME_MSGPATH", "path" },
  { "PROP_DESC_MSGFILE", "El nombre del archivo de mensajes AS/400 que contiene el mensaje." },
  { "PROP_NAME_MSGFILE", "file" },
  { "PROP_DESC_ID", "El identificador del mensaje." },
  { "PROP_NAME_ID", "ID" },
  { "PROP_DESC_SEVERITY", "El nivel de gravedad del mensaje." },
  { "PROP_NAME_SEVERITY", "severity" },
  { "PROP_DESC_SUBSTITUTIONDATA", "Los datos utilizados para sustituir en los caracteres de sustitución del mensaje." },
  { "PROP_NAME_SUBSTITUTIONDATA", "substitutionData" },
  { "PROP_DESC_TEXT", "El texto del mensaje." },
  { "PROP_NAME_TEXT", "text" },
  { "PROP_DESC_MSG_TYPE", "El tipo del mensaje." },
  { "PROP_NAME_MSG_TYPE", "type" },
  { "PROP_DESC_HELP", "El texto de ayuda asociado al mensaje." },
  { "PROP_NAME_HELP", "help" },

  { "PROP_DESC_NAME", "El nombre del objeto." }, 
  { "PROP_NAME_NAME", "name" }, 

  // Data Queue Attributes
  { "PROP_DESC_DQATTRIBUTES", "Los atributos de la cola de datos." }, 
  { "PROP_NAME_DQATTRIBUTES", "attributes" }, 
  { "PROP_DESC_ENTRYLENGTH", "El número máximo de bytes por entrada de cola de datos." }, 
  { "PROP_NAME_ENTRYLENGTH", "maxEntryLength" },
  { "PROP_DESC_AUTHORITY", "La autorización de uso público sobre la cola de datos." }, 
  { "PROP_NAME_AUTHORITY", "authority" },
  { "PROP_DESC_SAVESENDERINFO", "Indica si se guarda información acerca del origen de cada entrada." }, 
  { "PROP_NAME_SAVESENDERINFO", "saveSenderInfo" },
  { "PROP_DESC_FIFO", "Indica si las entradas de la cola se leen en orden FIFO o LIFO." }, 
  { "PROP_NAME_FIFO", "FIFO" },
  { "PROP_DESC_FORCETOAUX", "Indica si los datos se fuerzan en el almacenamiento auxiliar antes de devolverse." }, 
  { "PROP_NAME_FORCETOAUX", "forceToAuxiliaryStorage" },
  { "PROP_DESC_DESCRIPTION", "El texto descriptivo de la cola de datos." }, 
  { "PROP_NAME_DESCRIPTION", "description" },
  { "PROP_DESC_KEYLENGTH", "El número de bytes de la clave de la cola de datos." }, 
  { "PROP_NAME_KEYLENGTH", "keyLength" },

  // System pool values
  { "SYSTEM_POOL_MACHINE",      "La agrupación de la máquina" },
  { "SYSTEM_POOL_BASE",         "La agrupación de sistema base, que se puede compartir con otros subsistemas." },
  { "SYSTEM_POOL_INTERACT",     "La agrupación compartida utilizada para trabajo interactivo" },
  { "SYSTEM_POOL_SPOOL",        "La agrupación compartida utilizada para transcriptores especificados" },
  { "SYSTEM_POOL_OTHER",        "Una agrupación compartida" }

 };
}

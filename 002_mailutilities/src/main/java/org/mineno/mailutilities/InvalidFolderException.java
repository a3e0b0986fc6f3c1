package org.mineno.mailutilities;

public class InvalidFolderException extends Exception {
    private final static String ERROR_MESSAGE = "Folder does not exist:";
    /**
     * Creates new exception instance.
     */
    public InvalidFolderException(){

    }

    /**
     * Creates new exception instance.
     * @param folder description of absent folder
     */
    public InvalidFolderException(String folder){
        super(ERROR_MESSAGE + folder + ".");
    }
}

package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.topController.localDiskStorage.fragmRelated;

import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.model.enum1.DWorksheet_Step_Enum;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.util.JSONCreator;

/**
 * This class is generally autonomous.
 * @param <T> - specific r "model part" class
 */
public class LocallyStored_FragmGeneral<T> {

    /**
     * Holds the part read in the constructor until readFromFile_onViewCreated uses it. It is null
     * when no file was stored.
     */
    private T modelPart_Serialized;

    private LocalDisk_Operations localDisk_Operations;

    private ModelDisplayer<T> modelDisplayer;

    /**
     * Shows a part read back from the local disk in the step's views.
     */
    public interface ModelDisplayer<T> {
        void displayModel(T modelPart);
    }

    // ================== operations generally initialized to all fragments
    public LocallyStored_FragmGeneral(DWorksheet_Step_Enum dWorksheet_stepEnum, ModelDisplayer<T> modelDisplayer) {
        this.modelDisplayer = modelDisplayer;
        // The read in the constructor deletes the step file at once, so the part then exists only
        // in this field.
        this.localDisk_Operations = new LocalDisk_Operations<T>();

        // read file in
        this.modelPart_Serialized = (T)localDisk_Operations.readFromLocallyStored(dWorksheet_stepEnum);
        // will be checked for in onViewCreated!
    }

    public void readFromFile_onViewCreated() {
        // this function is meant to be called from onViewCreated (when view has been inflated from inflater)
        if (modelPart_Serialized != null) {
            // we have been restored from JSON file!
            displayModel(modelPart_Serialized);

            // free allocated value
            modelPart_Serialized = null;
        }
    }
    /**
     * Writes to the step file that the constructor read from, so the part can be read back if the
     * screen is rebuilt.
     */
    public void saveModelToLocalDisk_BeforeSendToServer(Object model) {
        String model_Serialized = new JSONCreator().create(model);

        localDisk_Operations.save_ModelPart_ToFile(model_Serialized);
    }


    private void displayModel(T modelPart) {
        modelDisplayer.displayModel(modelPart);
    }
}

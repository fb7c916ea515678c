package javax.microedition.sensor;

public class AndroidSensorManager {
    public static int getSensorType(String type) {
        // Only acceleration is mapped; everything else falls back to 0
        switch (type) {
            case "acceleration":
                return 1;
        }

        return 0;
    }
}

package dressing.cam.model;

public class DXF_Writer {

}

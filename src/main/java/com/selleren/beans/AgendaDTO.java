package com.selleren.beans;

/**
 * Fields are filled by column position from tb_agenda rows in AgendaDAO.cursorToElement.
 */
public class AgendaDTO {
	
	private int id;
	private String detalle;
	private String fecha;
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getDetalle() {
		return detalle;
	}
	public void setDetalle(String detalle) {
		this.detalle = detalle;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
}

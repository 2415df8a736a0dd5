/*
 * Abstract buyer-party shape: on top of PartyTypeDef's ID, name, contact and address, it holds
 * three organizations for the ordering, inspecting and ship-to departments. Each is a plain field
 * with a getter and a setter. None is checked or defaulted here, so each stays null until its
 * setter is called, and the setter stores the given reference as is.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * A buyer party: id, name, the ordering, inspecting and ship-to departments, contact and address.
 */
public abstract class BuyerPartyTypeDef extends PartyTypeDef {

    public BuyerPartyTypeDef() {
        super();
    }

    /**
     * Null until set; getOrderDepartmentOrganization returns the same reference the setter stored.
     */
    private OrderDepartmentOrganization _orderDepartmentOrganization;

    public OrderDepartmentOrganization getOrderDepartmentOrganization() {
        return this._orderDepartmentOrganization;
    }

    public void setOrderDepartmentOrganization(OrderDepartmentOrganization orderDepartmentOrganization) {
        this._orderDepartmentOrganization = orderDepartmentOrganization;
    }

    /**
     * Same pattern as the order department: null until set, stored and returned by reference.
     */
    private InspectionDepartmentOrganization _inspectionDepartmentOrganization;

    public InspectionDepartmentOrganization getInspectionDepartmentOrganization() {
        return this._inspectionDepartmentOrganization;
    }

    public void setInspectionDepartmentOrganization(InspectionDepartmentOrganization inspectionDepartmentOrganization) {
        this._inspectionDepartmentOrganization = inspectionDepartmentOrganization;
    }

    /**
     * The ship-to department works like the other two organizations: null until set, with no check
     * on the value.
     */
    private ShipToDepartmentOrganization _shipToDepartmentOrganization;

    public ShipToDepartmentOrganization getShipToDepartmentOrganization() {
        return this._shipToDepartmentOrganization;
    }

    public void setShipToDepartmentOrganization(ShipToDepartmentOrganization shipToDepartmentOrganization) {
        this._shipToDepartmentOrganization = shipToDepartmentOrganization;
    }
}

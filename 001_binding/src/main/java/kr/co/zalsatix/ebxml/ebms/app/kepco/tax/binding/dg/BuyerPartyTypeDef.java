package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * A buyer party: id, name, the ordering, inspecting and ship-to departments, contact and address.
 */
public abstract class BuyerPartyTypeDef implements java.io.Serializable {

    public BuyerPartyTypeDef() {
        super();
    }

    private java.lang.String _ID;

    public java.lang.String getID() {
        return this._ID;
    }

    public void setID(java.lang.String ID) {
        this._ID = ID;
    }

    private java.lang.String _name;

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    private OrderDepartmentOrganization _orderDepartmentOrganization;

    public OrderDepartmentOrganization getOrderDepartmentOrganization() {
        return this._orderDepartmentOrganization;
    }

    public void setOrderDepartmentOrganization(OrderDepartmentOrganization orderDepartmentOrganization) {
        this._orderDepartmentOrganization = orderDepartmentOrganization;
    }

    private InspectionDepartmentOrganization _inspectionDepartmentOrganization;

    public InspectionDepartmentOrganization getInspectionDepartmentOrganization() {
        return this._inspectionDepartmentOrganization;
    }

    public void setInspectionDepartmentOrganization(InspectionDepartmentOrganization inspectionDepartmentOrganization) {
        this._inspectionDepartmentOrganization = inspectionDepartmentOrganization;
    }

    private ShipToDepartmentOrganization _shipToDepartmentOrganization;

    public ShipToDepartmentOrganization getShipToDepartmentOrganization() {
        return this._shipToDepartmentOrganization;
    }

    public void setShipToDepartmentOrganization(ShipToDepartmentOrganization shipToDepartmentOrganization) {
        this._shipToDepartmentOrganization = shipToDepartmentOrganization;
    }

    private Contact _contact;

    public Contact getContact() {
        return this._contact;
    }

    public void setContact(Contact contact) {
        this._contact = contact;
    }

    private Address _address;

    public Address getAddress() {
        return this._address;
    }

    public void setAddress(Address address) {
        this._address = address;
    }
}
